package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x engine's activity (plain: no engine, no GL view here). It lays out a
 * frame with the engine's edit box, runs GL-thread tasks on the UI thread, and lets the other
 * stand-ins reach the running activity through getContext().
 */
public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        FrameLayout frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        new Cocos2dxEditBox(this, frameLayout);
    }

    public void runOnGLThread(Runnable runnable) {
        // Runs on the UI thread; the engine queues it on its GL thread.
        runOnUiThread(runnable);
    }
}
