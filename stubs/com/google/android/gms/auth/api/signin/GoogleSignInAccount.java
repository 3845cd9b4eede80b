package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

/**
 * Stand-in for a signed-in Google account (plain): the four values that GoogleSDK sends to JS. The
 * sign-in screen's result intent carries it under GoogleSignIn.EXTRA_ACCOUNT.
 */
public class GoogleSignInAccount implements Serializable {
    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
    }

    public String r() {
        return id;
    }

    public String s() {
        return idToken;
    }

    public String j() {
        return email;
    }

    public String m() {
        return displayName;
    }
}
