package com.tormetia.leader.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseUser;

/**
 * Plain analytics stand-in: events, screens, users, purchases and exceptions are written to the log.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    /**
     * Builds event parameters from alternating keys and values.
     */
    public static Bundle eventParams(Object... keysAndValues) {
        Bundle params = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            String key = String.valueOf(keysAndValues[i]);
            Object value = keysAndValues[i + 1];
            if (value instanceof Integer || value instanceof Long)
                params.putLong(key, ((Number) value).longValue());
            else if (value instanceof Number)
                params.putDouble(key, ((Number) value).doubleValue());
            else
                params.putString(key, String.valueOf(value));
        }
        return params;
    }

    public static void logEvent(Context context, String name) {
        logEvent(context, name, null);
    }

    public static void logEvent(Context context, String name, Bundle params) {
        Log.i(TAG, "event " + name + (params != null ? " " + params : ""));
    }

    public static void logException(Context context, Throwable e) {
        Log.e(TAG, "exception", e);
    }

    public static OnFailureListener logException(final Context context) {
        return new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                logException(context, e);
            }
        };
    }

    public static void setUser(Context context, FirebaseUser user) {
        Log.i(TAG, "user " + (user != null ? user.getUid() : "none"));
    }

    public static void setCurrentScreen(Activity activity, String screenName) {
        Log.i(TAG, "screen " + screenName);
    }

    public static void logStartCheckout(Context context, String reason) {
        logEvent(context, "Start Checkout", eventParams("Reason", reason));
    }

    public static void logPurchase(Context context, String coupon, String currency, double value, String sku, String orderId, String reason) {
        logEvent(context, "Purchase", eventParams("Coupon", coupon, "Currency", currency, "Value", value,
                "SKU", sku, "Order ID", orderId, "Reason", reason));
    }
}
