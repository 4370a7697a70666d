/*
 * Stand-in for the cocos2d-x engine's activity. The engine and its renderer are not
 * rebuilt here: this is a plain Activity, so that the game's own activity can start.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
