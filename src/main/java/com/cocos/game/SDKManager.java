/*
 * Each construction replaces the two static services with new TapTap-backed instances, which
 * JsbBridge reads to serve script requests.
 */
package com.cocos.game;

import com.cocos.lib.CocosActivity;

public class SDKManager {


    private CocosActivity cocosActivity;

    public static AppStoreService appStoreService;
    public static AppADService appADService;

    SDKManager(CocosActivity instance) {
        cocosActivity = instance;
        //初始化TapTap SDK
        System.out.println("初始化TapTap商店的SDK");
        appStoreService = new TapTapService(cocosActivity);
        appADService = new TapTapAD(cocosActivity);
    }
}
