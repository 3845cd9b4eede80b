/*
 * Bridges in-app billing between the JavaScript side of a Cocos2d-x game and the billing client.
 * Public static entry points look up the registered googlePaySdk through SDKWrapper and forward to
 * instance methods. Those methods check the connection, build request parameters and call the
 * client on the UI thread. Client callbacks go to small static helpers that switch to the GL
 * thread and call googlePaySdk.on... functions with evalString, passing JSON as escaped
 * single-quoted strings. init must run first, since it creates _client and starts connecting;
 * _connected and _retry are shared by the connection listener and every entry point.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;

import p.b_2;
import p.c_2;
import p.e_2;
import p.h_2;
import p.i_2;
import p.l_2;

/**
 * Registered as an SDKClass; holds one billing client plus the connection state that every request
 * checks first.
 */
public class googlePaySdk extends SDKClass {
    final static String TAG= "GooglePaySDK";

    /**
     * Created in init and null until then, so every instance method depends on init having run.
     */
    private a_2 _client;
    /**
     * Written only by the state listener; _tryConnect and _tryReconnect read it to skip connecting
     * when already connected.
     */
    private boolean _connected = false;
    /**
     * Connection attempts left. _tryConnect spends one per attempt, and both a successful setup
     * and an exhausted _tryReconnect set it back to 3.
     */
    private int _retry = 3;

    /**
     * Drives automatic reconnection: a lost service or a failed setup calls _tryConnect again
     * until _retry reaches 0. Trace from init: attempts run at 3→2, 2→1 and 1→0, and a fourth
     * failure finds 0 and stops, so at most three attempts are made.
     */
    private c_2
            _stateListener =
            new c_2() {
                @Override
                public void onBillingServiceDisconnected() {
                    _connected = false;
                    _tryConnect();
                }

                @Override
                public void onBillingSetupFinished(d_2 billingResult) {
                    Log.d("billingState", billingResult.a());
                    // A result code of 0 counts as connected; any other code is a failed setup and
                    // triggers a retry.
                    _connected = billingResult.b() == 0;
                    if (_connected) {
                        // Refills the budget so that a later disconnect gets three fresh attempts.
                        _retry = 3;
                    }
                    else {
                        _tryConnect();
                    }
                }
            };

    /**
     * Returns true only if already connected. Otherwise it may start an attempt and still returns
     * false, because the outcome arrives later in the state listener.
     */
    private boolean _tryConnect() {
        if (this._connected) {
            return true;
        }
        if(this._retry > 0){
            this._retry--;
            this._client.l(this._stateListener);
        }

        return false;
    }

    /**
     * Gate before each request, and it never waits. While disconnected it returns false, so the
     * request fails at once. When the retry budget is spent, it refills the budget and starts one
     * attempt so that a later request can succeed.
     */
    private boolean _tryReconnect() {
        if (this._connected) {
            return true;
        }
        if(this._retry > 0) {
            return false;
        }
        else{
            //如果没有尝试次数，重新初始化重试次数，并进行重试
            this._retry = 3;
            this._client.l(this._stateListener);
            return false;
        }
    }

    // Escapes text so it can be embedded in a single-quoted JS string literal.
    private static String _escapeJs(String text) {
        // Null is passed through; String.format would then embed the text null.
        if (text == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, because the other order would double
        // the backslash just added. Example: a'b\c becomes a\'b\\c.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    // status

    private static void _queryFail() {
        // Failure passes an empty array literal, while _querySucceed passes a quoted JSON string.
        Log.d(TAG, "------------------- _queryFail");
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("googlePaySdk.onQueryResult([])");
            }
        });
    }

    /**
     * Each details entry's a() string is parsed into a JSON object on the GL thread, and the whole
     * array reaches JS as one escaped string argument.
     */
    private static void _querySucceed(List<SkuDetails> skuDetailsList) {
        Log.d(TAG, "------------------- _querySucceed");
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                JSONArray array = new JSONArray();
                // A parse error ends the loop without any report, so the array holds only the
                // entries converted before it.
                try {
                    for ( SkuDetails skuDetails : skuDetailsList) {
                        array.put(new JSONObject(skuDetails.a()));
                    }
                }catch (Exception e){
                }

                Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.US,"googlePaySdk.onQueryResult('%s')",_escapeJs(array.toString())));
            }
        });
    }

    private static void _purchaseFail() {
        Log.d(TAG, "------------------- _purchaseFail ");
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("googlePaySdk.onPurchaseFail()");
            }
        });
    }

    /**
     * Sends the purchase's a() and e() strings as two escaped arguments; _checkPurchaseList
     * delivers the same pair as a record with a "signature" field.
     */
    private static void _purchaseSucceed(Purchase purchase) {
        Log.d(TAG, "------------------- _purchaseSucceed ");
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.US,"googlePaySdk.onPurchaseSucceed('%s','%s')",_escapeJs(purchase.a()),_escapeJs(purchase.e())));
            }
        });
    }

    /**
     * The consume and acknowledge helpers carry no data, so JS learns only success or failure and
     * not which token was involved.
     */
    private static void _consumeFail() {
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("googlePaySdk.onConsumeFail()");
            }
        });
    }

    private static void _consumeSucceed() {
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("googlePaySdk.onConsumeSucceed()");
            }
        });
    }

    private static void _acknowledgeFail() {
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("googlePaySdk.onAcknowledgeFail()");
            }
        });
    }

    private static void _acknowledgeSucceed() {
        ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("googlePaySdk.onAcknowledgeSucceed()");
            }
        });
    }

    /**
     * Receives the outcomes of flows started in _purchaseItem. On code 0 it reports only the first
     * purchase whose c() is 1 and stops; if no purchase has that value, JS receives nothing. A
     * non-zero code or a null list reports failure.
     */
    private i_2
            _purchaseListener =
            new i_2() {
                @Override
                public void onPurchasesUpdated(
                        d_2 billingResult, List<Purchase> purchases) {
                    if (billingResult.b() == 0 && purchases != null) {


                        for (Purchase purchase : purchases) {
                            if (purchase.c() == 1) {
                                _purchaseSucceed(purchase);
                                break;
                            }
                        }
                    } else {
                        _purchaseFail();
                    }
                }
            };

    /**
     * The outcome depends only on the result code; the returned token is not passed on to JS.
     */
    private e_2
            _consumeListener =
            new e_2() {
                @Override
                public void a(d_2 result, String purchaseToken) {
                    if (result.b() == 0 ) {
                        _consumeSucceed();
                    } else {
                        _consumeFail();
                    }
                }
            };

    /**
     * Uses the same success/failure split as the consume listener, for acknowledgements.
     */
    private b_2
            _acknowledgeListener =
            new b_2() {
                @Override
                public void a(d_2 result) {
                    if (result.b() == 0 ) {
                        _acknowledgeSucceed();
                    } else {
                        _acknowledgeFail();
                    }
                }
            };

    /**
     * Entry point for product queries, taking a comma-separated id list. Without a registered
     * instance, JS still receives the failure callback.
     */
    public static void queryItems(String productIds) {
        Log.d(TAG, "------------------- queryItems");
        googlePaySdk instance =
                (googlePaySdk) SDKWrapper.getInstance().findSdk(googlePaySdk.class);
        if(instance == null){
            _queryFail();
        }
        else {
            instance._queryItems(productIds);
        }
    }
    private void _queryItems(String productIds) {
        Log.d(TAG, "------------------- _queryItems " + productIds);

        // A disconnected client fails the query at once instead of waiting for the connection.
        if (!this._tryReconnect()){
            _queryFail();
            return;
        }

        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: "gem_a,gem_b" splits into two ids queried as type inapp. Ids are not
                // trimmed, so "a, b" yields " b" with a leading space.
                com.android.billingclient.api.h_2 params =
                        com.android.billingclient.api.h_2
                                .c()
                                .b(Arrays.asList(productIds.split(",")))
                                .c("inapp")
                                .a();

                _client.k(
                        params,
                        new l_2() {
                            @Override
                            public void a(d_2 billingResult, List<SkuDetails> list) {
                                // An empty list is treated like an error, so ids that match
                                // nothing produce onQueryResult([]).
                                if (billingResult.b() == 0 && list != null && list.isEmpty() == false ) {

                                    _querySucceed(list);
                                } else {
                                    _queryFail();
                                }
                            }
                        });
            }
        });
    }


    /**
     * Starts a one-time product purchase; extra goes into the flow parameters alongside the
     * product details.
     */
    public static void purchaseItem(String productId, String extra) {
        Log.d(TAG, "------------------- purchaseItem " + productId +" extra: " + extra );
        googlePaySdk instance =
                (googlePaySdk) SDKWrapper.getInstance().findSdk(googlePaySdk.class);
        if(instance == null){
            _purchaseFail();
        }
        else {
            instance._purchaseItem(productId, extra);
        }
    }
    private void _purchaseItem(String productId, String extra) {
        Log.d(TAG, "------------------- _purchaseItem " + productId +" extra: " + extra );
        if (!this._tryReconnect()){
            _purchaseFail();
            return;
        }

        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final List<String> productIds = new ArrayList<>();
                productIds.add(productId);
                com.android.billingclient.api.h_2 params =
                        com.android.billingclient.api.h_2
                                .c()
                                .b(productIds)
                                .c("inapp")
                                .a();

                _client.k(
                        params,
                        new l_2() {
                            @Override
                            public void a(d_2 billingResult, List<SkuDetails> list) {
                                // Exactly one details entry must come back for the single id; zero
                                // or several count as failure.
                                if (billingResult.b() == 0 && list != null && list.size() == 1) {

                                    com.android.billingclient.api.c_2 costParams =
                                            com.android.billingclient.api.c_2
                                                    .a()
                                                    .c(list.get(0))
                                                    .b(extra)
                                                    .a();

                                    // A non-zero code when starting the flow fails at once; on 0,
                                    // the outcome arrives later through _purchaseListener.
                                    d_2 bResult = _client.e((Activity) getContext(),costParams);
                                    if(bResult.b() != 0) {
                                        _purchaseFail();
                                    }

                                } else {
                                    _purchaseFail();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Subscription counterpart of purchaseItem; reports purchase failure when no instance is
     * registered.
     */
    public static void subscriptionItem(String productId,String basePlanId,String offerToken,String extra,int prorationMode) {

        googlePaySdk instance =
                (googlePaySdk) SDKWrapper.getInstance().findSdk(googlePaySdk.class);
        if(instance == null){
            _purchaseFail();
        }
        else {
            instance._subscriptionItem(productId,basePlanId,offerToken,extra,prorationMode);
        }
    }
    private void _subscriptionItem(String productId,String basePlanId,String offerToken,String extra,int prorationMode ) {
        if (!this._tryReconnect()){
            _purchaseFail();
            return;
        }

        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final List<String> productIds = new ArrayList<>();
                productIds.add(productId);
                // Same single-id query as _purchaseItem but with type subs; only failures produce
                // a callback to JS.
                com.android.billingclient.api.h_2 params =
                        com.android.billingclient.api.h_2
                                .c()
                                .b(productIds)
                                .c("subs")
                                .a();

                _client.k(
                        params,
                        new l_2() {
                            @Override
                            public void a(d_2 billingResult, List<SkuDetails> list) {
                                if (billingResult.b() == 0 && list != null && list.size() == 1) {
                                    // No billing flow is started for subscriptions.
                                } else {
                                    _purchaseFail();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Consumes a purchase identified by its token; the result comes back through _consumeListener.
     */
    public static void consumeItem(String purchaseToken){
        Log.d(TAG, "------------------- consumeItem "  + purchaseToken);
        googlePaySdk instance =
                (googlePaySdk) SDKWrapper.getInstance().findSdk(googlePaySdk.class);
        if(instance == null) {
            _consumeFail();
        }
        else {
            instance._consumeItem(purchaseToken);
        }
    }
    private void _consumeItem(String purchaseToken) {
        Log.d(TAG, "------------------- _consumeItem "  + purchaseToken);
        if (!this._tryReconnect()){
            _consumeFail();
            return;
        }

        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parameters carry only the purchase token.
                p.d_2 params =
                        p.d_2.b()
                                .b(purchaseToken)
                                .a();

                _client.b(params, _consumeListener);
            }
        });
    }

    /**
     * Acknowledges a purchase by token, using the same connect-check and UI-thread steps as
     * consumeItem.
     */
    public static void acknowledgeItem(String purchaseToken) {
        googlePaySdk instance =
                (googlePaySdk) SDKWrapper.getInstance().findSdk(googlePaySdk.class);
        if(instance == null){
            _acknowledgeFail();
        }
        else {
            instance._acknowledgeItem(purchaseToken);
        }
    }
    private void _acknowledgeItem(String purchaseToken) {

        if (!this._tryReconnect()) {
            _acknowledgeFail();
            return;
        }

        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                p.a_2 params =
                        p.a_2
                                .b()
                                .b(purchaseToken)
                                .a();
                _client.a(params, _acknowledgeListener);
            }
        });
    }

    /**
     * The return value shows only whether an instance exists: "" without one, "ok" once the check
     * has been handed over. Purchases arrive later through onPurchaseList, and when the client is
     * disconnected no callback is sent at all.
     */
    public static String checkPurchaseList() {

        Log.d(TAG, "------------------- checkPurchaseList ");
        googlePaySdk instance =
                (googlePaySdk) SDKWrapper.getInstance().findSdk(googlePaySdk.class);
        if(instance == null) {
            return "";
        }
        instance._checkPurchaseList("inapp");
        return "ok";
    }
    private void _checkPurchaseList(String SkuType) {
        Log.d(TAG, "------------------- _checkPurchaseList "  + SkuType);

        if (!this._tryReconnect()){
            return;
        }

        // Unlike the other requests, this call is made on the calling thread and is not posted to
        // the UI thread.
        _client.i(SkuType ,new h_2()
        {
            @Override
            public void onQueryPurchasesResponse(d_2 result, List<Purchase> purchases)
            {
                final JSONArray purchaseArray = new JSONArray();
                // Failures and empty results both give an empty array, so JS receives
                // onPurchaseList whenever this callback runs.
                if (result.b() == 0 && purchases != null && purchases.isEmpty() == false) {

                    for (Purchase purchase : purchases) {

                        // Skips purchases whose c() is not 1, the same value _purchaseListener
                        // accepts.
                        if (purchase.c() != 1) {
                            continue;
                        }

                        try {
                            JSONObject obj = new JSONObject(purchase.a());
                            // Adds e() under "signature" so JS gets the record and that string in
                            // one object.
                            obj.put("signature",purchase.e());
                            purchaseArray.put(obj);
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }
                }

                ((Cocos2dxActivity) SDKWrapper.getInstance().getContext()).runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.US,"googlePaySdk.onPurchaseList('%s')",_escapeJs(purchaseArray.toString())));
                    }
                });
            }
        });
    }

    /**
     * Builds the client with _purchaseListener attached before connecting, so purchase results
     * have a receiver; the first _tryConnect uses one of the three attempts.
     */
    @Override
    public void init(Context context) {
        Log.d(TAG, "------------------- init");
        super.init(context);

        this._client = a_2.f(this.getContext()).d(this._purchaseListener).b().a();
        this._tryConnect();
    }
}
