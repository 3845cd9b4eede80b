package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play billing's product details: a product of the store as its JSON, a(), with
 * its "productId" and "type" ("inapp" or "subs").
 */
public class SkuDetails {
    final String productId;
    final String type;
    private final String json;

    public SkuDetails(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.productId = object.getString("productId");
        this.type = object.getString("type");
        this.json = json;
    }

    public String a() {
        return json;
    }
}
