// Stand-in for the Amplitude Android SDK (not served here). Replaces com.amplitude.api.AmplitudeClient:
// nothing is sent; the user id, user properties and logged events stay in this process (and are logged).
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AmplitudeClient {
    private static final String TAG = "Amplitude";
    private String userId;
    private final JSONObject userProperties = new JSONObject();
    private final List<String> pendingEvents = new ArrayList<>();

    public AmplitudeClient initialize(Context context, String apiKey) {
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application application) {
        return this;
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    /** Applies the identify's "$set" properties to the kept user properties. */
    public synchronized void identify(Identify identify) {
        JSONObject set = identify.getUserPropertiesOperations().optJSONObject(Identify.OP_SET);
        if (set != null) {
            for (Iterator<String> keys = set.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    userProperties.put(key, set.get(key));
                } catch (JSONException e) {
                    Log.w(TAG, "identify: " + key, e);
                }
            }
        }
        Log.d(TAG, "identify " + userId + ": " + identify.getUserPropertiesOperations());
    }

    public synchronized void logEvent(String eventType, JSONObject eventProperties) {
        pendingEvents.add(eventType);
        Log.d(TAG, "logEvent " + eventType + " " + eventProperties);
    }

    /** There is no server: the pending events are dropped. */
    public synchronized void uploadEvents() {
        Log.d(TAG, "uploadEvents: " + pendingEvents.size() + " events not sent (no server)");
        pendingEvents.clear();
    }
}
