/*
 * Starts the game on the engine's activity, then readies the SDK objects and tzUtils with it.
 * Later activity results and new intents go through SDKWrapper to every SDK object.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The app's start: the engine's activity, with the SDKs and tzUtils inited on it.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate, so the engine has set the activity up before the SDKs keep
        // it as their context.
        SDKWrapper.getInstance().init(this);
        tzUtils.getInstance().init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The engine sees the result first, then each SDK object in SDKWrapper's order.
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }
}
