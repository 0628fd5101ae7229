// Stand-in for com.google.android.gms:play-services-drive (not served here). Replaces
// com.google.android.gms.drive.Drive: only the OAuth scopes that Google sign-in requests.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class Drive {
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private Drive() {
    }
}
