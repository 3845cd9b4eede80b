package com.android.billingclient.api;

/**
 * Stand-in for Play billing's purchase flow parameters: the product (c) and the game's extra (b).
 */
public class c_2 {
    final SkuDetails details;
    final String extra;

    private c_2(SkuDetails details, String extra) {
        this.details = details;
        this.extra = extra;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails details;
        private String extra;

        public Builder c(SkuDetails details) {
            this.details = details;
            return this;
        }

        public Builder b(String extra) {
            this.extra = extra;
            return this;
        }

        public c_2 a() {
            return new c_2(details, extra);
        }
    }
}
