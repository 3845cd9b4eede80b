package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the engine's JS bridge (plain): there is no JS engine here, so evalString logs the
 * script it is given.
 */
public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
