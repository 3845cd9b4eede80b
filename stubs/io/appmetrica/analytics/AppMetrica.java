package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for AppMetrica (plain: its client and servers can't be had here): logs what it is
 * given.
 */
public final class AppMetrica {
    private static final String TAG = "AppMetrica";

    public static void activate(Context context, AppMetricaConfig config) {
        Log.d(TAG, "activate " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.d(TAG, "enableActivityAutoTracking");
    }

    public static void reportEvent(String name, Map<String, Object> attributes) {
        Log.d(TAG, "reportEvent " + name + " " + attributes);
    }

    public static void reportRevenue(Revenue revenue) {
        Log.d(TAG, "reportRevenue " + revenue);
    }
}
