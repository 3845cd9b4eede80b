package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Google's measurement instance (its service can't be had here): each call logs what
 * it is given.
 */
public class t2_2 {
    private static final String TAG = "Measurement";

    /** Logs an event. */
    public void G(String name, String origin, Bundle params) {
        Log.d(TAG, "event " + name + " from " + origin + ": " + params);
    }

    /** Sets a user property. */
    public void e(String name, String origin, Object value, boolean setAsUser) {
        Log.d(TAG, "user property " + name + " from " + origin + ": " + value + " " + setAsUser);
    }

    /** Turns collection on or off. */
    public void d(boolean enabled) {
        Log.d(TAG, "measurement enabled: " + enabled);
    }
}
