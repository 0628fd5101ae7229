// Stand-in for com.google.firebase:firebase-auth (not served here). Replaces com.google.firebase.auth.FirebaseAuthInvalidUserException
// (the user is unknown or disabled; the served firebase-ui-auth creates it).
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
