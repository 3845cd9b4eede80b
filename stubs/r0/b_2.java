package r0;

/**
 * Stand-in for Google's API exception: a failed call with its status code, b().
 */
public class b_2 extends Exception {
    private final int statusCode;

    public b_2(int statusCode) {
        super("status " + statusCode);
        this.statusCode = statusCode;
    }

    public int b() {
        return statusCode;
    }
}
