// Stand-in for com.google.firebase:firebase-auth (not served here). Replaces com.google.firebase.auth.AuthCredential:
// a provider's proof of identity, handed to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
