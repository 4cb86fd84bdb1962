/*
 * Implements the store calls for TapTap. Construction initializes TapDB with the activity, a
 * client ID and the channel "taptap", then posts a log line to the UI thread.
 */
package com.cocos.game;

import com.cocos.lib.CocosActivity;
import com.tds.tapdb.sdk.TapDB;

public class TapTapService implements AppStoreService {
    private CocosActivity cocosActivity;

    TapTapService(CocosActivity instance) {
        cocosActivity = instance;
        TapDB.init(cocosActivity, "YOUR_TAPDB_CLIENT_ID", "taptap");

        // runOnUiThread runs the runnable at once if already on the UI thread, otherwise queues it
        // there.
        cocosActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("TapDB");
            }
        });

    }

    public void login() {

    }

    @Override
    public void unlockAchievements(String achieveID) {

    }

    @Override
    public void submitLeaderboardsScore(String leaderboardID, String score) {

    }

    @Override
    public void openAchievements() {

    }

    @Override
    public void openLeaderboards() {

    }

    @Override
    public void openApplicationEvaluation() {
        System.out.println("TapTap打开应用评价");
    }
}
