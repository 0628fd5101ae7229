/*
 * Runs the three question stages of the welcome flow in one activity class, with each stage a new
 * instance started with a "stage" extra of 0, 1 or 2. onCreate retitles the screen and reuses the
 * same two inputs for business name and description, address and opening hours, or phone and
 * email, each prefilled from saved preferences. next() saves the current stage's answers and
 * starts the following stage, and stage 2 hands over to the SMS settings screen. The back button
 * skips every remaining stage and goes straight there.
 */
package com.tormetia.leader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tormetia.leader.R;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.utils.PermissionsManager;
import com.tormetia.leader.utils.Utils;

public class WelcomeQuestionsActivity extends BaseActivity {
    private EditText mInput1;
    private EditText mInput2;
    private CheckBox mCheckbox;
    /**
     * Read from the "stage" extra, defaulting to 0 when absent.
     */
    private int mStage;
    /**
     * Lets an empty business name be refused once per instance; a second Next accepts it.
     */
    private boolean mShowedMessage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_questions);

        TextView textTitle = findViewById(R.id.textView6);
        TextView textLeaveBlank = findViewById(R.id.textViewLeaveBlank);
        mInput1 = findViewById(R.id.input1);
        mInput2 = findViewById(R.id.input2);
        mCheckbox = findViewById(R.id.checkBox);

        Intent intent = getIntent();
        mStage = intent.getIntExtra("stage", 0);

        switch (mStage) {
            case 0:
                textTitle.setText(R.string.welcome_title_business_name);
                textLeaveBlank.setVisibility(View.GONE);
                mCheckbox.setVisibility(View.GONE);
                mInput1.setText(Prefs.getBusinessName(this));
                mInput1.setHint(R.string.business_name);
                mInput1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                mInput2.setText(Prefs.getBusinessDesc(this));
                mInput2.setHint(R.string.business_description);
                mInput2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                break;

            case 1:
                textTitle.setText(R.string.welcome_title_business_details);
                // Only the details stage says fields may be left blank.
                textLeaveBlank.setVisibility(View.VISIBLE);
                mCheckbox.setVisibility(View.GONE);
                mInput1.setText(Prefs.getBusinessAddress(this));
                mInput1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                mInput1.setHint(R.string.address);
                mInput2.setText(Prefs.getBusinessOpen(this));
                mInput2.setHint(R.string.opening_hours);
                mInput2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;

            case 2:
                textTitle.setText(R.string.welcome_title_contact_details);

                textLeaveBlank.setVisibility(View.GONE);
                mCheckbox.setVisibility(View.GONE);
                if (Utils.isWhatsAppInstalled(this)) {
                    mCheckbox.setVisibility(View.VISIBLE);
                    mCheckbox.setText(R.string.phone_also_for_whatsup);
                }

                mInput1.setText(Prefs.getBusinessPhone(this));
                mInput1.setHint(R.string.phone_number);
                mInput1.setInputType(InputType.TYPE_CLASS_PHONE);

                mInput2.setText(Prefs.getBusinessEmail(this));
                mInput2.setHint(R.string.email);
                mInput2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                // A line number is read from the SIM only when no phone is saved and both SMS and
                // phone permissions are held.
                boolean hasPermission = PermissionsManager.hasSMSPermissions(this) && PermissionsManager.hasPhonePermissions(this);
                String phone = Prefs.getBusinessPhone(this);
                if (phone.length() == 0 && hasPermission) {
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    phone = tm.getLine1Number();
                }
                // getLine1Number can return null, and then the field keeps the saved text set
                // above. Any non-null number, saved or read, is reformatted with the default SIM
                // subscription.
                if (phone != null) {
                    phone = Utils.formatPhoneNumber(this, Prefs.getSimCardsDefaultSimSubscriptionId(this), phone);
                    mInput1.setText(phone);
                }
                break;
        }
        // Cursors go to the end of the prefilled text, and both fields use the Next action so one
        // listener can advance.
        mInput1.setSelection(mInput1.getText().length());
        mInput1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mInput2.setSelection(mInput2.getText().length());
        mInput2.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        mInput1.requestFocus();

        // The listener goes on the last visible field, so Next on the keyboard there acts like the
        // Next button.
        EditText lastEdit = mInput2.getVisibility() == View.VISIBLE ? mInput2 : mInput1;
        lastEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    next();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public void onNextButtonClick(View view) {
        next();
    }

    private void next() {
        // With two fields, Next from the first only moves focus; the stage is saved once focus is
        // on the second field or the first is not focused.
        if (mInput2.getVisibility() == View.VISIBLE && mInput1.isFocused()) {
            mInput2.requestFocus();
        } else {
            Intent nextIntent = new Intent(this, WelcomeQuestionsActivity.class);

            // An unmatched stage leaves the intent without a "stage" extra, which the new instance
            // reads as 0.
            switch (mStage) {
                case 0:
                    String businessName = mInput1.getText().toString().trim();
                    // Example: the first Next with a blank name shows the message and stays; a
                    // second Next saves the blank name and moves to stage 1.
                    if (TextUtils.isEmpty(businessName) && !mShowedMessage) {
                        mShowedMessage = true;
                        new AlertDialog.Builder(this)
                                .setMessage(R.string.pref_header_business_profile_summary)
                                .setNeutralButton(android.R.string.ok, null)
                                .show();
                        mInput1.requestFocus();
                        return;
                    }
                    Prefs.setBusinessName(this, businessName);
                    Prefs.setBusinessDesc(this, mInput2.getText().toString());
                    nextIntent.putExtra("stage", 1);
                    break;

                case 1:
                    Prefs.setBusinessAddress(this, mInput1.getText().toString());
                    Prefs.setBusinessOpen(this, mInput2.getText().toString());
                    nextIntent.putExtra("stage", 2);
                    break;

                case 2:
                    // The typed number is formatted the same way as the prefill before saving; the
                    // WhatsApp number is the same value when the box is checked, and null
                    // otherwise.
                    String phoneNumber = Utils.formatPhoneNumber(this, Prefs.getSimCardsDefaultSimSubscriptionId(this), mInput1.getText().toString());
                    Prefs.setBusinessPhone(this, phoneNumber);
                    Prefs.setBusinessWhatsAppNumber(this, mCheckbox.isChecked() ? phoneNumber : null);
                    Prefs.setBusinessEmail(this, mInput2.getText().toString());

                    // Replaces the same-class intent, so the last stage leads to the SMS settings
                    // screen.
                    nextIntent = new Intent(this, WelcomeSettingsSMSActivity.class);
                    break;
            }

            startActivity(nextIntent);
        }
    }

    /**
     * Skipping does not save the fields of the current stage; the event name carries the stage
     * number, e.g. "Welcome Flow Skip Stage 1".
     */
    public void onBackButtonClick(View view) {
        Analytics.logEvent(this, "Welcome Flow Skip Stage " + mStage);
        startActivity(new Intent(this, WelcomeSettingsSMSActivity.class));
    }
}
