/*
 * Sends game analytics events to both Firebase Analytics and AppMetrica. init must run first: it
 * gets the Firebase instance, activates AppMetrica and turns on activity auto-tracking.
 * sendFireBaseEvent turns a JSON object string into a Firebase Bundle and an AppMetrica attribute
 * map. For purchase_success it also reports revenue to AppMetrica. setUserId and the trackEvent
 * methods do nothing here.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.Revenue;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.service.EventTrackInterface;
import org.cocos2dx.javascript.service.SDKClass;
import org.json.JSONException;
import org.json.JSONObject;

public class DTEventTrack extends SDKClass implements EventTrackInterface {
    static final String TAG = "DTEventTrack";
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void init(Context pContext) {
        super.init(pContext);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(pContext);

        // 初始化
        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        // The context is cast to Activity, so init throws ClassCastException for any other
        // Context.
        AppMetrica.activate(((Activity) pContext).getApplication(), config);

        // 自动捕获Activity生命周期
        AppMetrica.enableActivityAutoTracking(((Activity) pContext).getApplication());


    }

    @Override
    public void setUserId(String a_id) {
    }

    @Override
    public void trackEvent(String a_name, String a_category, String a_label) {

    }

    @Override
    public void trackEvent1(String a_name, String a_category, String a_label, Integer a_value) {

    }

    @Override
    public void trackEvent2(String a_name, String a_category, String a_label, Integer a_value, String a_params) {

    }

    public void sendFireBaseEvent(String a_name, String a_params) {
        Log.d(TAG, "--------------sendFireBaseEvent:"+a_name+":"+a_params);
        if(TextUtils.isEmpty(a_name)){
            Log.e(TAG, "---------------sendFireBaseEvent. a_name isnull ");
            return;
        }
        // When the parameter string is null or empty, nothing is logged to either service, not
        // even the bare event name.
        if(!TextUtils.isEmpty(a_params)){
            try
            {
                Bundle mBundle = new Bundle();
                JSONObject object = new JSONObject(a_params);
                Iterator<String> keys = object.keys();
                Map<String, Object> map = new HashMap<>();
                while (keys.hasNext()){
                    String next = keys.next();
                    Object value = null;
                    // Both value and price are stored in the Bundle under value, so if both are
                    // present the later key overwrites the earlier one. The map keeps the original
                    // key names. A non-numeric entry throws JSONException and drops the whole
                    // event.
                    if("value".equals(next) || "price".equals(next)) {
                        double dd = object.getDouble(next);
                        mBundle.putDouble("value",dd);
                        value = dd;
                    } else if("count".equals(next) || "amount".equals(next)) {
                        double nn = object.getDouble(next);
                        mBundle.putDouble(next,nn);
                        value = nn;
                    } else  {
                        String vv = object.getString(next);
                        mBundle.putString(next,vv);
                        value = vv;
                    }

                    map.put(next, value);
                }
                mFirebaseAnalytics.logEvent(a_name, mBundle);

                // The Firebase event has already been sent at this point. A JSONException here
                // still skips AppMetrica.reportEvent below. The object must have currency, value
                // and product_id keys; price alone is not enough, because value is read directly.
                if("purchase_success".equals(a_name)){
                    String currency = object.getString("currency");
                    // Converts to micro-units, so 4.99 becomes 4990000. longValue cuts off any
                    // digits past the sixth decimal.
                    long priceMicros = BigDecimal.valueOf(object.getDouble("value")).movePointRight(6).longValue();
                    // For an unknown currency code, Currency.getInstance throws
                    // IllegalArgumentException, which the JSONException catch does not handle.
                    Revenue.Builder builder = Revenue
                            .newBuilder(priceMicros, Currency
                                    .getInstance(currency))
                            .withProductID(object.getString("product_id"))
                            .withQuantity(1)
                            .withPayload(a_params);
                    Revenue revenue = builder.build();
                    AppMetrica.reportRevenue(revenue);
                }


                AppMetrica.reportEvent(a_name, map);

            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
