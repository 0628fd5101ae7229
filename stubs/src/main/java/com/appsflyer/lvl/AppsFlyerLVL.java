package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's licence-verification companion (com.appsflyer:lvl, not served here), which
 * the served AppsFlyer SDK calls at init. There is no licence service to ask, so every check is refused.
 */
public final class AppsFlyerLVL {

    /** The check's answer: the signed licence data and its signature, or the failure. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long timestamp, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("No licence service"));
    }
}
