package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play billing's client (there is no Play store here). It answers unpaid: a purchase
 * flow ends cancelled by the user unless a test's own call, passNextPurchase(), lets the next one
 * pass. The store holds the products that a test's own call, putProduct(), put in it, as a
 * store's console would; setServiceAvailable(false) makes connecting fail. Owned purchases are
 * kept for the app's life, as the store keeps them for the account.
 */
public class a_2 {
    private static final Map<String, SkuDetails> sStore = new LinkedHashMap<>();
    private static final List<Purchase> sOwned = new ArrayList<>();
    private static boolean sServiceAvailable = true;
    private static boolean sPassNextPurchase = false;

    private final p.i_2 purchasesListener;

    private a_2(p.i_2 purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static void putProduct(SkuDetails details) {
        sStore.put(details.type + "/" + details.productId, details);
    }

    public static void setServiceAvailable(boolean available) {
        sServiceAvailable = available;
    }

    public static void passNextPurchase() {
        sPassNextPurchase = true;
    }

    public static Builder f(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private p.i_2 purchasesListener;

        public Builder d(p.i_2 purchasesListener) {
            this.purchasesListener = purchasesListener;
            return this;
        }

        /** Enables pending purchases. */
        public Builder b() {
            return this;
        }

        /**
         * No check here; the real build() throws when no purchases listener was set.
         */
        public a_2 a() {
            return new a_2(purchasesListener);
        }
    }

    /** Connects to the billing service. */
    public void l(p.c_2 listener) {
        listener.onBillingSetupFinished(sServiceAvailable ? new d_2(0, "") : new d_2(3, "Billing service unavailable"));
    }

    /** The details of the requested products of the requested type that the store holds. */
    public void k(h_2 params, p.l_2 listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String productId : params.productIds) {
            SkuDetails details = sStore.get(params.type + "/" + productId);
            if (details != null) {
                found.add(details);
            }
        }
        listener.a(new d_2(0, ""), found);
    }

    /** Starts the purchase flow; its outcome goes to the purchases listener. */
    public d_2 e(Activity activity, c_2 params) {
        if (sPassNextPurchase) {
            sPassNextPurchase = false;
            Purchase purchase = new Purchase(params.details, params.extra);
            sOwned.add(purchase);
            purchasesListener.onPurchasesUpdated(new d_2(0, ""), Collections.singletonList(purchase));
        } else {
            purchasesListener.onPurchasesUpdated(new d_2(1, "User canceled"), null);
        }
        return new d_2(0, "");
    }

    /** Consumes an owned purchase: it is owned no more. */
    public void b(p.d_2 params, p.e_2 listener) {
        Purchase purchase = findOwned(params.purchaseToken);
        sOwned.remove(purchase);
        listener.a(ownedResult(purchase), params.purchaseToken);
    }

    /** Acknowledges an owned purchase. */
    public void a(p.a_2 params, p.b_2 listener) {
        listener.a(ownedResult(findOwned(params.purchaseToken)));
    }

    /** The owned purchases of the type. */
    public void i(String type, p.h_2 listener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : sOwned) {
            if (purchase.type.equals(type)) {
                purchases.add(purchase);
            }
        }
        listener.onQueryPurchasesResponse(new d_2(0, ""), purchases);
    }

    private static Purchase findOwned(String purchaseToken) {
        for (Purchase purchase : sOwned) {
            if (purchase.purchaseToken.equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    private static d_2 ownedResult(Purchase purchase) {
        return purchase != null ? new d_2(0, "") : new d_2(8, "Item not owned");
    }
}
