/*
 * Shows a "what's new" dialog only while the showWhatsNew flag in Prefs is set, and clears that
 * flag before showing, so it appears once each time the flag is set.
 */
package com.tormetia.leader.utils;

import android.content.Context;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.tormetia.leader.R;
import com.tormetia.leader.managers.Prefs;

public class WhatsNewMessage {

    private static boolean isConditionsMet(Context c)
    {
        return Prefs.getShowWhatsNew(c);
    }

    public static boolean showPromptIfConditionsMet(final Context c)
    {
        if(isConditionsMet(c)) {
            // Cleared before the dialog is built, so a dismissed or interrupted dialog is not
            // shown again.
            Prefs.setShowWhatsNew(c, false);

            // Five string resources joined with newlines; START gravity aligns them as a list.
            String updateMessage = c.getString(R.string.whats_new_message_1)+"\n"+
                    c.getString(R.string.whats_new_message_2)+"\n"+
                    c.getString(R.string.whats_new_message_3)+"\n"+
                    c.getString(R.string.whats_new_message_4)+"\n"+
                    c.getString(R.string.whats_new_message_5);

            new MessageDialog(c, false)
                    .setCancelable(true)
                    .setHasCancelButton(true)
                    .setIcon(ContextCompat.getDrawable(c, R.mipmap.ic_launcher))
                    .setTitle(c.getString(R.string.whats_new_title))
                    .setMessage(updateMessage)
                    .setMessageGravity(Gravity.START)
                    .addActionButton(c.getString(android.R.string.ok), MessageDialog.ActionButtonType.NORMAL, null)
                    .show();
            // True tells the caller that a dialog was shown on this call.
            return true;
        }
        return false;
    }
}
