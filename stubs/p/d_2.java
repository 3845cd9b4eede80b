package p;

/**
 * Stand-in for Play billing's consume parameters: the purchase token. It is its own builder.
 */
public class d_2 {
    public String purchaseToken;

    public static d_2 b() {
        return new d_2();
    }

    public d_2 b(String purchaseToken) {
        this.purchaseToken = purchaseToken;
        return this;
    }

    public d_2 a() {
        return this;
    }
}
