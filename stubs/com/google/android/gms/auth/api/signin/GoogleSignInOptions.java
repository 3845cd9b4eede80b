package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's options (plain: there is no sign-in service here, so the options
 * change nothing). l is the default sign-in.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions l = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        /** Asks for the e-mail address too. */
        public Builder b() {
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
