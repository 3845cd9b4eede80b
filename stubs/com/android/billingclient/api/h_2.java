package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play billing's product details query: the product ids (b) and their type (c). It
 * is its own builder.
 */
public class h_2 {
    List<String> productIds;
    String type;

    public static h_2 c() {
        return new h_2();
    }

    public h_2 b(List<String> productIds) {
        this.productIds = productIds;
        return this;
    }

    public h_2 c(String type) {
        this.type = type;
        return this;
    }

    public h_2 a() {
        return this;
    }
}
