// Stand-in for com.google.firebase:firebase-auth (not served here). Replaces com.google.firebase.auth.GoogleAuthProvider:
// wraps Google sign-in tokens in an AuthCredential (used by the served firebase-ui-auth).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(final String idToken, final String accessToken) {
        return new AuthCredential() {
            @Override
            public String getProvider() {
                return PROVIDER_ID;
            }
        };
    }
}
