// Stand-in for the Amplitude Android SDK (not served here). Replaces com.amplitude.api.Identify:
// collects user property operations ("$set", "$append") as the SDK sends them.
package com.amplitude.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Identify {
    static final String OP_SET = "$set";
    static final String OP_APPEND = "$append";
    private final JSONObject userPropertiesOperations = new JSONObject();

    public Identify set(String property, String value) {
        return add(OP_SET, property, value);
    }

    public Identify set(String property, boolean value) {
        return add(OP_SET, property, value);
    }

    public Identify set(String property, int value) {
        return add(OP_SET, property, value);
    }

    public Identify append(String property, String value) {
        return add(OP_APPEND, property, value);
    }

    public JSONObject getUserPropertiesOperations() {
        return userPropertiesOperations;
    }

    private Identify add(String operation, String property, Object value) {
        try {
            JSONObject op = userPropertiesOperations.optJSONObject(operation);
            if (op == null) {
                op = new JSONObject();
                userPropertiesOperations.put(operation, op);
            }
            op.put(property, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
