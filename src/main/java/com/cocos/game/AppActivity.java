/*
 * Hosts the game and, once the base activity is created, builds the JsbBridge that native services
 * reach through this field.
 */
package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;

public class AppActivity extends CocosActivity {
    JsbBridge jsbBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jsbBridge = new JsbBridge(this);
    }
}
