package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;

public class AppActivity extends CocosActivity {
    // TapTapAD sends its results to script through this.
    JsbBridge jsbBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsbBridge = new JsbBridge(this);
    }
}
