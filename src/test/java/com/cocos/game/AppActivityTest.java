/*
 * Drives AppActivity under Robolectric and plays the script side through the stub bridge:
 * sendToNative calls the native listeners, and takeSentToScript drains what native code sent back.
 * The stub posts ad loads, rewards and closes to the main looper. afterLooper therefore runs those
 * pending tasks before it collects events, while events sent synchronously are read without
 * idling. Each test launches a fresh activity and drops the events from startup.
 */
package com.cocos.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.FrameLayout;

import com.cocos.lib.JsbBridgeWrapper;

import java.io.*;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final JsbBridgeWrapper script = JsbBridgeWrapper.getInstance();
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The bridge stub is one static instance shared by all tests, so events left from startup
        // or an earlier test are cleared here.
        script.takeSentToScript();
    }

    private List<String> afterLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        return script.takeSentToScript();
    }

    @Test
    public void startsAsLauncherWithBridge() {
        Intent main = activity.getPackageManager().getLaunchIntentForPackage("com.cocos.game");
        assertEquals(AppActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(activity.jsbBridge);
    }

    @Test
    public void requestInitBuildsTapTapServices() {
        script.sendToNative("requestInit", "");
        assertTrue(SDKManager.appStoreService instanceof TapTapService);
        assertTrue(SDKManager.appADService instanceof TapTapAD);
        // The TapDB stub writes its channel to the tapdb preferences, so this shows that init ran
        // with the TapTap channel.
        assertEquals("taptap", activity.getSharedPreferences("tapdb", 0).getString("channel", null));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareImgSharesImageFlippedTopToBottom() throws Exception {
        // Greys: MediaStore keeps a JPEG, which blurs colours.
        int[] greys = {0x00, 0x55, 0xaa, 0xff};
        // Pixel i sits at x = i % 2, y = i / 2, so row 0 holds 0x00 and 0x55 and row 1 holds 0xaa
        // and 0xff.
        Bitmap image = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 4; i++) {
            image.setPixel(i % 2, i / 2, Color.rgb(greys[i], greys[i], greys[i]));
        }
        File file = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.jsbBridge.shareImg(file.getPath());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            shared = BitmapFactory.decodeStream(in);
        }
        for (int i = 0; i < 4; i++) {
            // Flipping rows gives pixel i the grey from the other row: for i = 0 the index is (1 -
            // 0) * 2 + 0 = 2, so 0xaa is expected. The delta of 24 absorbs JPEG loss.
            int flipped = greys[(1 - i / 2) * 2 + i % 2];
            assertEquals(flipped, Color.red(shared.getPixel(i % 2, i / 2)), 24);
        }
        // The next save fails: nothing is shared.
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(
                Uri.parse(uri.toString().replace("1", "2")), () -> { throw new SecurityException(); });
        // The failing supplier is registered for the first URI with its 1 turned into 2, so this
        // relies on the second share being written there.
        activity.jsbBridge.shareImg(file.getPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void composeEmailStartsMailto() {
        String[] to = {"player@example.com"};
        activity.jsbBridge.composeEmail(to, "Feedback");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals(Uri.parse("mailto:"), intent.getData());
        assertArrayEquals(to, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback", intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rewardedAdRewardsAndReloads() {
        script.sendToNative("requestInit", "");
        afterLooper();
        // Two rounds show that the close callback reloaded the ad, because the reload's posted
        // onLoaded also runs during the idle. Without it, round two would send nothing.
        for (int round = 0; round < 2; round++) {
            script.sendToNative("requestShowRewardedAD", "");
            // Only onShow runs inside show; the reward and the close are posted and appear after
            // idling, with the reward first.
            assertEquals(List.of("pauseBMGMusic"), script.takeSentToScript());
            assertEquals(List.of("onCompleteGADRewardAd", "playBMGMusic"), afterLooper());
        }
    }

    @Test
    public void interstitialAdPlaysAndReloads() {
        script.sendToNative("requestInit", "");
        afterLooper();
        for (int round = 0; round < 2; round++) {
            script.sendToNative("requestShowInterstitialAD", "");
            assertEquals(List.of("pauseBMGMusic"), script.takeSentToScript());
            // playBMGMusic comes before the dismiss event, following the order of the calls in the
            // close callback.
            assertEquals(List.of("playBMGMusic", "onGADInterstitialAdDismiss"), afterLooper());
        }
    }

    @Test
    public void interstitialAdAskedBeforeLoadFailsThenPlays() {
        script.sendToNative("requestInit", "");
        // The load has not run on the looper yet, so the held ad is null and the failure is
        // reported at once.
        script.sendToNative("requestShowInterstitialAD", "");
        assertEquals(List.of("onFailureInterstitialAd"), script.takeSentToScript());
        afterLooper();
        script.sendToNative("requestShowInterstitialAD", "");
        assertEquals(List.of("pauseBMGMusic"), script.takeSentToScript());
    }

    @Test
    public void bannerShowsAtBottomOnOneAndHidesOtherwise() {
        script.sendToNative("requestInit", "");
        // Asked for before the looper runs the banner load, so the visible state must come from
        // the remembered request.
        script.sendToNative("requestShowBanner", "1");
        afterLooper();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addContentView appends the banner, which makes it the last child of the content frame.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        script.sendToNative("requestShowBanner", "0");
        // Once the banner exists, hiding changes the view directly and needs no idling.
        assertEquals(View.GONE, banner.getVisibility());
    }
}
