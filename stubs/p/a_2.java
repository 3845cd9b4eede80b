package p;

/**
 * Stand-in for Play billing's acknowledge parameters: the purchase token. It is its own builder.
 */
public class a_2 {
    public String purchaseToken;

    public static a_2 b() {
        return new a_2();
    }

    public a_2 b(String purchaseToken) {
        this.purchaseToken = purchaseToken;
        return this;
    }

    public a_2 a() {
        return this;
    }
}
