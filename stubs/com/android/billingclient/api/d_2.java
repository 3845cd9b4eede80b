package com.android.billingclient.api;

/**
 * Stand-in for Play billing's result: a() the debug message, b() the response code (0 OK,
 * 1 cancelled by the user, 3 billing unavailable, 8 not owned).
 */
public class d_2 {
    private final int responseCode;
    private final String debugMessage;

    d_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public String a() {
        return debugMessage;
    }

    public int b() {
        return responseCode;
    }
}
