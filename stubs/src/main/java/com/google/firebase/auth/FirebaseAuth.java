// Stand-in for com.google.firebase:firebase-auth (not served here). Replaces com.google.firebase.auth.FirebaseAuth.
// There is no auth server here: the state (the current user) lives in this process. Anonymous
// sign-in creates a local anonymous user with a random uid; every sign-in that needs an account
// (credential, e-mail and password) fails with FirebaseAuthException ERROR_NO_AUTH_SERVER, so nobody
// becomes signed in with an account by himself. Listeners hear of each change on the main thread,
// and once when added, as Firebase does.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user = currentUser;
        if (user == null) {
            user = new FirebaseUser(this, UUID.randomUUID().toString(), true);
            setCurrentUser(user);
        }
        final FirebaseUser signedIn = user;
        return Tasks.forResult(() -> signedIn);
    }

    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        return Tasks.forException(noServer());
    }

    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        return Tasks.forException(noServer());
    }

    public boolean isSignInWithEmailLink(@NonNull String link) {
        return false;
    }

    public void signOut() {
        if (currentUser != null) {
            setCurrentUser(null);
        }
    }

    /** Recorded by the served firebase-ui-auth; nothing reads it here. */
    public Task<Void> setFirebaseUIVersion(String version) {
        return Tasks.forResult(null);
    }

    /** Language of auth e-mails and SMS: there are none here. */
    public void useAppLanguage() {
    }

    /** Points the client at an auth emulator: there is no client to point. */
    public void useEmulator(@NonNull String host, int port) {
    }

    private void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) {
            mainHandler.post(() -> listener.onAuthStateChanged(this));
        }
    }

    private static FirebaseAuthException noServer() {
        return new FirebaseAuthException("ERROR_NO_AUTH_SERVER", "No auth server is reachable from this build.");
    }
}
