// Stand-in for com.google.firebase:firebase-auth (not served here). Replaces com.google.firebase.auth.UserInfo:
// the profile fields of a signed-in user.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getDisplayName();

    String getEmail();

    String getPhoneNumber();

    Uri getPhotoUrl();
}
