package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Base of the SDK classes that SDKWrapper creates: init keeps the activity, and the activity's
 * calls that an SDK may want do nothing unless the SDK overrides them.
 */
public class SDKClass {
    /**
     * Null until init; getContext returns null before then.
     */
    private Context mainActive = null;

    /**
     * A subclass that overrides init must call super.init, or getContext stays null.
     */
    public void init(Context context) {
        this.mainActive = context;
    }

    public Context getContext() {
        return this.mainActive;
    }

    /**
     * These hooks do nothing, so an SDK overrides only those it needs. SDKWrapper forwards init,
     * onActivityResult and onNewIntent.
     */
    public void setGLSurfaceView(GLSurfaceView view) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRestart() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onBackPressed() {
    }
}
