// Stand-in for com.google.firebase:firebase-auth (not served here). Replaces com.google.firebase.auth.FirebaseUser:
// the signed-in user. The only user this stand-in creates is an anonymous one (see FirebaseAuth).
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

public class FirebaseUser implements UserInfo {
    private final FirebaseAuth auth;
    private final String uid;
    private final boolean anonymous;

    FirebaseUser(FirebaseAuth auth, String uid, boolean anonymous) {
        this.auth = auth;
        this.uid = uid;
        this.anonymous = anonymous;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getPhoneNumber() {
        return null;
    }

    @Override
    public Uri getPhotoUrl() {
        return null;
    }

    /** The linked providers' profiles: none, as only anonymous users exist here. */
    public List<? extends UserInfo> getProviderData() {
        return Collections.emptyList();
    }

    /** Deletes the account: the user is signed out and forgotten. */
    public Task<Void> delete() {
        auth.signOut();
        return Tasks.forResult(null);
    }
}
