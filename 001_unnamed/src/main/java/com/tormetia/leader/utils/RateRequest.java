package com.tormetia.leader.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tormetia.leader.R;
import com.tormetia.leader.managers.Prefs;

/**
 * Asks the user to rate the app, at most once per app version. Needs strings rate_request_title,
 * rate_request_message and rate_request_later in res/values (not there yet).
 */
public class RateRequest {
    private static final String APP_VERSION = "2.8.22";

    /**
     * Shown from the tenth launch on, once per app version.
     */
    private static boolean isConditionsMet(Context c) {
        return Prefs.getLaunchCount(c) >= 10
                && Prefs.getShowedMessageID(c, "rateRequest/" + APP_VERSION) == 0;
    }

    public static boolean showPromptIfConditionsMet(Context c) {
        if (isConditionsMet(c)) {
            showPrompt(c);
            return true;
        }
        return false;
    }

    public static void showPrompt(final Context c) {
        dontShowAgainInThisVersion(c);
        new MessageDialog(c, false)
                .setCancelable(true)
                .setHasCancelButton(false)
                .setIcon(ContextCompat.getDrawable(c, R.mipmap.ic_launcher))
                .setTitle(c.getString(R.string.rate_request_title))
                .setMessage(c.getString(R.string.rate_request_message))
                .addActionButton(c.getString(R.string.rate_request_later), MessageDialog.ActionButtonType.NORMAL, null)
                .addActionButton(c.getString(R.string.rate_app), MessageDialog.ActionButtonType.BOLD, new Runnable() {
                    @Override
                    public void run() {
                        Utils.rateAppInGooglePlay(c, false);
                    }
                })
                .show();
    }

    public static void dontShowAgainInThisVersion(Context c) {
        Prefs.setShowedMessageID(c, "rateRequest/" + APP_VERSION, 1);
    }
}
