/*
 * Keeps one shared instance that owns the SDK objects made for the activity. init must run first:
 * it stores the context, builds a new list of a GoogleSDK, a googlePaySdk and a DTEventTrack, and
 * inits each with the context in that order. findSdk lets callers fetch one by class, and
 * onActivityResult and onNewIntent pass each call to every listed object in the same order.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.service.SDKClass;

/**
 * Creates the SDK classes for the activity, finds them for the JS entry points and hands the
 * activity's results and new intents on to them.
 */
public class SDKWrapper {
    private static SDKWrapper mInstace = null;

    private Context mainActive = null;
    private List<SDKClass> sdkClasses = new ArrayList<>();

    public static SDKWrapper getInstance() {
        if (null == mInstace) {
            mInstace = new SDKWrapper();
        }
        return mInstace;
    }

    public void init(Context context) {
        this.mainActive = context;
        // A new list on every init, so calling init again drops the old objects rather than adding
        // duplicates.
        this.sdkClasses = new ArrayList<>();
        this.sdkClasses.add(new GoogleSDK());
        this.sdkClasses.add(new googlePaySdk());
        this.sdkClasses.add(new DTEventTrack());
        for (SDKClass sdk : this.sdkClasses) {
            sdk.init(context);
        }
    }

    public Context getContext() {
        return this.mainActive;
    }

    /**
     * Returns the first listed object that is an instance of type, subclasses included, or null if
     * none is.
     */
    public SDKClass findSdk(Class<? extends SDKClass> type) {
        for (SDKClass sdk : this.sdkClasses) {
            if (type.isInstance(sdk)) {
                return sdk;
            }
        }
        return null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKClass sdk : this.sdkClasses) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (SDKClass sdk : this.sdkClasses) {
            sdk.onNewIntent(intent);
        }
    }
}
