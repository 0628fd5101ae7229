package com.tormetia.leader.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public class Prefs {
    /**
     * The app-wide default preferences file, shared by every caller.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Opens the link with whatever app handles ACTION_VIEW for web URLs.
     */
    public static Intent getPrivacyPolicyIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(getPrivacyPolicyLink()));
    }

    public static Intent getTermsOfUseIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(getTermsOfUseLink()));
    }

    public static String getPrivacyPolicyLink() {
        return "https://www.app-site.example/privacy-policy";
    }

    public static String getTermsOfUseLink() {
        return "https://www.app-site.example/terms-of-use";
    }
}
