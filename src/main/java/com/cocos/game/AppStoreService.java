/*
 * Declares the store calls: unlocking achievements, submitting leaderboard scores, opening their
 * screens and opening the app evaluation page.
 */
package com.cocos.game;

public interface AppStoreService {
    public void unlockAchievements(String achieveID);
    public void submitLeaderboardsScore(String leaderboardID, String score);
    public void openAchievements();
    public void openLeaderboards();
    public void openApplicationEvaluation();
}
