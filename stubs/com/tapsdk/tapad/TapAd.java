// Stand-in for TapTap's ad SDK: an ad loads on the main looper, as a network would answer; shown, it reports
// that it shows, the reward for a rewarded ad, then that it closed. A banner is a plain coloured View.
package com.tapsdk.tapad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TapAd {
    public enum Kind { INTERSTITIAL, REWARDED, BANNER }

    public interface Listener {
        void onLoaded(TapAd ad);
        default void onShow() {}
        default void onReward() {}
        default void onClose() {}
    }

    private static final Handler network = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final Kind kind;
    private final Listener listener;

    private TapAd(Activity activity, Kind kind, Listener listener) {
        this.activity = activity;
        this.kind = kind;
        this.listener = listener;
    }

    public static void load(Activity activity, Kind kind, Listener listener) {
        // Every load succeeds after one turn of the main looper, and the stub has no error path. A
        // real ad request can fail or take much longer.
        network.post(() -> listener.onLoaded(new TapAd(activity, kind, listener)));
    }

    public void show() {
        listener.onShow();
        network.post(() -> {
            if (kind == Kind.REWARDED) {
                // The reward is always granted here, however the ad ends. A real rewarded ad
                // grants it only when the viewer watches it through.
                listener.onReward();
            }
            listener.onClose();
        });
    }

    public View bannerView() {
        // A plain text view stands in for the SDK's ad view and never loads content.
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0, 90, 160));
        return view;
    }
}
