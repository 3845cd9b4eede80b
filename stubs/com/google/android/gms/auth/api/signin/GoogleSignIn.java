package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import r0.b_2;
import t1.i_2;

/**
 * Stand-in for Google sign-in (plain: there is no sign-in service or screen here). The account
 * that the sign-in screen's result carries stays signed in until the client signs out.
 */
public final class GoogleSignIn {
    /** The extra of the sign-in screen's result intent that holds the GoogleSignInAccount. */
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    /** The status code of a sign-in that the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    static GoogleSignInAccount sLastAccount = null;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * Kept only in memory; the real last account survives app restarts.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return sLastAccount;
    }

    public static i_2<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return new i_2<>(null, new b_2(SIGN_IN_CANCELLED));
        }
        sLastAccount = account;
        return new i_2<>(account, null);
    }
}
