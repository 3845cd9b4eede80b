package org.cocos2dx.lib;

/**
 * Stand-in for the engine's helper: the writable path is the app's files folder.
 */
public class Cocos2dxHelper {
    public static String getWritablePath() {
        return Cocos2dxActivity.getContext().getFilesDir().getAbsolutePath();
    }
}
