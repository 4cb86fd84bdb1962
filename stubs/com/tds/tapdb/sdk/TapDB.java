// Stand-in for TapTap's TapDB analytics SDK: init keeps the client id and channel in the app's preferences.
package com.tds.tapdb.sdk;

import android.content.Context;

public class TapDB {
    public static void init(Context context, String clientId, String channel) {
        // Only saves both values to preferences. The real TapDB init starts analytics tracking,
        // which this stub never does.
        context.getSharedPreferences("tapdb", Context.MODE_PRIVATE).edit()
                .putString("clientId", clientId).putString("channel", channel).apply();
    }
}
