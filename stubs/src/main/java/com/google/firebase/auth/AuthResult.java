// Stand-in for com.google.firebase:firebase-auth (not served here). Replaces com.google.firebase.auth.AuthResult:
// the outcome of a sign-in, holding the signed-in user.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
