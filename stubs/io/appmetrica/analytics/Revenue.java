package io.appmetrica.analytics;

import java.util.Currency;

/**
 * Stand-in for AppMetrica's revenue: a price in millionths of the currency unit, with product id,
 * quantity and payload.
 */
public class Revenue {
    public final long priceMicros;
    public final Currency currency;
    public final String productID;
    public final Integer quantity;
    public final String payload;

    private Revenue(Builder builder) {
        this.priceMicros = builder.priceMicros;
        this.currency = builder.currency;
        this.productID = builder.productID;
        this.quantity = builder.quantity;
        this.payload = builder.payload;
    }

    public static Builder newBuilder(long priceMicros, Currency currency) {
        return new Builder(priceMicros, currency);
    }

    @Override
    public String toString() {
        return priceMicros + " " + currency + " product " + productID + " quantity " + quantity + " payload " + payload;
    }

    /**
     * Unlike AppMetrica's builder, this one has no withReceipt, so a revenue here never carries a
     * purchase receipt.
     */
    public static final class Builder {
        private final long priceMicros;
        private final Currency currency;
        private String productID;
        private Integer quantity;
        private String payload;

        private Builder(long priceMicros, Currency currency) {
            this.priceMicros = priceMicros;
            this.currency = currency;
        }

        public Builder withProductID(String productID) {
            this.productID = productID;
            return this;
        }

        public Builder withQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder withPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public Revenue build() {
            return new Revenue(this);
        }
    }
}
