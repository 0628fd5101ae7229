/*
 * Final welcome screen asking whether to send automatic SMS messages, shown with a sample of the
 * done-call message. Yes enables and No disables the same three message preferences, while back
 * leaves them unchanged. Each path logs which business-profile fields were filled and then calls
 * WelcomeMainActivity.finishWelcome.
 */
package com.tormetia.leader.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.tormetia.leader.R;
import com.tormetia.leader.db.BusinessProfile;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;

public class WelcomeSettingsSMSActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_settings_sms);

        TextView textFirstCall = findViewById(R.id.messageTextFirstCall);
        textFirstCall.setText(Prefs.getDoneCallMessage(this, false));
    }

    public void onNoButtonClick(View view) {
        Prefs.setDoneCallMessageEnabled(this, false);
        Prefs.setMissedCallFromLeadMessageEnabled(this, false);
        Prefs.setMissedCallFromCustomerMessageEnabled(this, false);
        // The dialog cannot be dismissed without OK, so the flow finishes only after the user
        // reads it.
        new AlertDialog.Builder(this)
                .setMessage(R.string.welcome_settings_sms_no_message)
                .setCancelable(false)
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWelcome(false);
                    }
                })
                .show();
    }

    public void onYesButtonClick(View view) {
        Prefs.setDoneCallMessageEnabled(this, true);
        Prefs.setMissedCallFromLeadMessageEnabled(this, true);
        Prefs.setMissedCallFromCustomerMessageEnabled(this, true);
        finishWelcome(true);
    }

    /**
     * Skipping leaves the three SMS preferences as they were but still finishes the flow.
     */
    public void onBackButtonClick(View view) {
        Analytics.logEvent(this, "Welcome Flow Skip SMS");
        finishWelcome(false);
    }

    private void finishWelcome(boolean smsEnabled) {
        // Each filled profile field appends its label and ", ", and the trailing separator is cut
        // at the end. Example: SMS on with a name and phone gives "SMS Enabled, Name, Phone
        // Number".
        String details = "SMS " + (smsEnabled ? "Enabled, " : "Disabled, ");

        BusinessProfile profile = Prefs.getBusinessProfile(this);
        if (!TextUtils.isEmpty(profile.name)) { details += "Name, "; }
        if (!TextUtils.isEmpty(profile.description)) { details += "Description, "; }
        if (!TextUtils.isEmpty(profile.address)) { details += "Address, "; }
        if (!TextUtils.isEmpty(profile.openHours)) { details += "Open Hours, "; }
        if (!TextUtils.isEmpty(profile.phoneNumber)) { details += "Phone Number, "; }
        if (!TextUtils.isEmpty(profile.email)) { details += "Email, "; }
        if (details.length() > 2) { details = details.substring(0, details.length() - 2); }
        else { details = "None";}

        // The user is reported as Anonymous, Signed-In, or None when nobody is signed in.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Analytics.logEvent(this, "Welcome Flow Completed",
                Analytics.eventParams("Details Entered", details,
                                      "User", user != null ? (user.isAnonymous() ? "Anonymous" : "Signed-In") : "None"));

        // Hands off to the shared finish step, which marks the welcome complete and opens the main
        // screen.
        WelcomeMainActivity.finishWelcome(this);
    }
}
