// Stand-in for the UXCam SDK (not served here). Replaces com.uxcam.UXCam, the session recorder:
// nothing is recorded or sent; the session's config, user identity and user properties are kept
// in this process (and logged) so that the calls run.
package com.uxcam;

import android.util.Log;

import com.uxcam.datamodel.UXConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UXCam {
    private static final String TAG = "UXCam";
    private static final Map<String, String> userProperties = new ConcurrentHashMap<>();
    private static volatile UXConfig config;
    private static volatile String userIdentity;

    private UXCam() {
    }

    public static void startWithConfiguration(UXConfig configuration) {
        config = configuration;
        Log.d(TAG, "session started (not recorded)");
    }

    public static void setUserIdentity(String identity) {
        userIdentity = identity;
    }

    public static void setUserProperty(String key, String value) {
        userProperties.put(key, value == null ? "" : value);
    }
}
