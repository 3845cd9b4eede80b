package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import t1.i_2;

/**
 * Stand-in for Google's sign-in client (plain): v() is the intent that would open the sign-in
 * screen, x() signs out.
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    public Intent v() {
        return new Intent(ACTION_SIGN_IN);
    }

    public i_2<Void> x() {
        GoogleSignIn.sLastAccount = null;
        return new i_2<>(null, null);
    }
}
