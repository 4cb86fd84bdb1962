// Stand-in for the Cocos engine's activity, which hosts the game's renderer and scripts: a plain Activity.
package com.cocos.lib;

import android.app.Activity;

/**
 * Empty here, so no game view or scripts start, unlike the engine.
 */
public class CocosActivity extends Activity {
}
