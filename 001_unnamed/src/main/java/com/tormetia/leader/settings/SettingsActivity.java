package com.tormetia.leader.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.text.InputType;

import com.tormetia.leader.R;
import com.tormetia.leader.managers.Prefs;

import java.util.List;

/**
 * The app's settings: a header list of pages. Callers open one page directly with the
 * PreferenceActivity.EXTRA_SHOW_FRAGMENT extra (":android:show_fragment") naming its fragment.
 * Every page edits the keys that managers.Prefs reads, with the same types.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Prefs.getConfigurationContext(newBase));
    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        target.add(header(BusinessDetailsPreferenceFragment.class, R.string.pref_header_business_profile, R.string.pref_header_business_profile_summary));
        target.add(header(MessagesPreferenceFragment.class, R.string.pref_header_messages, 0));
        target.add(header(CallViewPreferenceFragment.class, R.string.pref_header_call_view, 0));
        target.add(header(QuotationsPreferenceFragment.class, R.string.pref_header_quotations, 0));
        target.add(header(SettingsBackupFragment.class, R.string.pref_header_backup, 0));
        target.add(header(SettingsLocaleFragment.class, R.string.pref_header_language, 0));
    }

    private static Header header(Class<?> fragment, int titleRes, int summaryRes) {
        Header header = new Header();
        header.fragment = fragment.getName();
        header.titleRes = titleRes;
        header.summaryRes = summaryRes;
        return header;
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        return BusinessDetailsPreferenceFragment.class.getName().equals(fragmentName)
                || MessagesPreferenceFragment.class.getName().equals(fragmentName)
                || CallViewPreferenceFragment.class.getName().equals(fragmentName)
                || QuotationsPreferenceFragment.class.getName().equals(fragmentName)
                || SettingsBackupFragment.class.getName().equals(fragmentName)
                || SettingsLocaleFragment.class.getName().equals(fragmentName);
    }

    /**
     * A page built in code. Text fields are not persisted by the preference itself: each one
     * writes its key with the type that Prefs reads (string, int or float).
     */
    public abstract static class BasePreferenceFragment extends PreferenceFragment {

        protected PreferenceScreen mScreen;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mScreen = getPreferenceManager().createPreferenceScreen(getActivity());
            addPreferences();
            setPreferenceScreen(mScreen);
        }

        protected abstract void addPreferences();

        protected SharedPreferences prefs() {
            return Prefs.getSharedPreferences(getActivity());
        }

        protected void addCheckBox(String key, int titleRes, boolean defaultValue) {
            CheckBoxPreference preference = new CheckBoxPreference(getActivity());
            preference.setKey(key);
            preference.setTitle(titleRes);
            preference.setDefaultValue(defaultValue);
            preference.setChecked(prefs().getBoolean(key, defaultValue));
            mScreen.addPreference(preference);
        }

        protected void addText(int titleRes, String value, int inputType, final OnTextSet onTextSet) {
            final EditTextPreference preference = new EditTextPreference(getActivity());
            preference.setPersistent(false);
            preference.setTitle(titleRes);
            preference.setDialogTitle(titleRes);
            preference.setText(value);
            preference.setSummary(value);
            preference.getEditText().setInputType(inputType);
            preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference p, Object newValue) {
                    String text = newValue.toString().trim();
                    if (!onTextSet.onTextSet(text))
                        return false;
                    preference.setText(text);
                    preference.setSummary(text);
                    return false;
                }
            });
            mScreen.addPreference(preference);
        }

        protected void addStringText(final String key, int titleRes, String defaultValue, int inputType) {
            addText(titleRes, prefs().getString(key, defaultValue), inputType, new OnTextSet() {
                @Override
                public boolean onTextSet(String text) {
                    prefs().edit().putString(key, text).apply();
                    return true;
                }
            });
        }

        protected void addIntText(final String key, int titleRes, int defaultValue) {
            addText(titleRes, String.valueOf(prefs().getInt(key, defaultValue)), InputType.TYPE_CLASS_NUMBER, new OnTextSet() {
                @Override
                public boolean onTextSet(String text) {
                    try {
                        prefs().edit().putInt(key, Integer.parseInt(text)).apply();
                        return true;
                    } catch (NumberFormatException e) {
                        return false;
                    }
                }
            });
        }

        protected interface OnTextSet {
            boolean onTextSet(String text);
        }
    }

    public static class BusinessDetailsPreferenceFragment extends BasePreferenceFragment {
        @Override
        protected void addPreferences() {
            final Context context = getActivity();
            addText(R.string.pref_business_name, Prefs.getBusinessName(context), InputType.TYPE_CLASS_TEXT, new OnTextSet() {
                @Override
                public boolean onTextSet(String text) {
                    Prefs.setBusinessName(context, text);
                    return true;
                }
            });
            addText(R.string.pref_business_description, Prefs.getBusinessDesc(context), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, new OnTextSet() {
                @Override
                public boolean onTextSet(String text) {
                    Prefs.setBusinessDesc(context, text);
                    return true;
                }
            });
            addText(R.string.pref_business_address, Prefs.getBusinessAddress(context), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS, new OnTextSet() {
                @Override
                public boolean onTextSet(String text) {
                    Prefs.setBusinessAddress(context, text);
                    return true;
                }
            });
            addText(R.string.pref_business_open_hours, Prefs.getBusinessOpen(context), InputType.TYPE_CLASS_TEXT, new OnTextSet() {
                @Override
                public boolean onTextSet(String text) {
                    Prefs.setBusinessOpen(context, text);
                    return true;
                }
            });
            addText(R.string.pref_business_phone, Prefs.getBusinessPhone(context), InputType.TYPE_CLASS_PHONE, new OnTextSet() {
                @Override
                public boolean onTextSet(String text) {
                    Prefs.setBusinessPhone(context, text);
                    return true;
                }
            });
            addText(R.string.pref_business_email, Prefs.getBusinessEmail(context), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, new OnTextSet() {
                @Override
                public boolean onTextSet(String text) {
                    Prefs.setBusinessEmail(context, text);
                    return true;
                }
            });
        }
    }

    public static class MessagesPreferenceFragment extends BasePreferenceFragment {
        @Override
        protected void addPreferences() {
            Context context = getActivity();
            addCheckBox("doneCallMessageEnabled", R.string.pref_done_call_message_enabled, false);
            addStringText("doneCallMessage", R.string.pref_done_call_message, context.getString(R.string.done_call_message_default), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            addCheckBox("missedCallFromCustomerMessageEnabled", R.string.pref_missed_call_from_customer_message_enabled, false);
            addStringText("missedCallFromCustomerMessage", R.string.pref_missed_call_from_customer_message, context.getString(R.string.missed_call_from_customer_message_default), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            addCheckBox("missedCallFromLeadMessageEnabled", R.string.pref_missed_call_from_lead_message_enabled, false);
            addStringText("missedCallFromLeadMessage", R.string.pref_missed_call_from_lead_message, context.getString(R.string.missed_call_from_lead_message_default), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            if (!Prefs.getShouldLimitFeatures(context)) {
                // Free users always send the credit line (Prefs.get...IncludeCredit).
                addCheckBox("doneCallMessageIncludeCredit", R.string.pref_done_call_message_include_credit, true);
                addCheckBox("missedCallFromCustomerMessageIncludeCredit", R.string.pref_missed_call_from_customer_message_include_credit, true);
                addCheckBox("missedCallFromLeadMessageIncludeCredit", R.string.pref_missed_call_from_lead_message_include_credit, true);
            }
        }
    }

    public static class CallViewPreferenceFragment extends BasePreferenceFragment {
        @Override
        protected void addPreferences() {
            addCheckBox("callViewEnabled", R.string.pref_call_view_enabled, true);
            addCheckBox("callViewAutoExpand", R.string.pref_call_view_auto_expand, false);
            addIntText("callViewAutoCloseDelay", R.string.pref_call_view_auto_close_delay, 5);
        }
    }

    public static class QuotationsPreferenceFragment extends BasePreferenceFragment {
        @Override
        protected void addPreferences() {
            addIntText("quotationValidDays", R.string.pref_quotation_valid_days, 14);
            addText(R.string.pref_tax_rate, String.valueOf(prefs().getFloat("taxRate", 0f)),
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, new OnTextSet() {
                @Override
                public boolean onTextSet(String text) {
                    try {
                        prefs().edit().putFloat("taxRate", Float.parseFloat(text)).apply();
                        return true;
                    } catch (NumberFormatException e) {
                        return false;
                    }
                }
            });
            addCheckBox("quotationEnterPriceIncludeTax", R.string.pref_quotation_price_include_tax, true);
            addCheckBox("quotationsIncludeTotal", R.string.pref_quotations_include_total, true);
            addCheckBox("quotationsAutoCreateFollowup", R.string.pref_quotations_auto_create_followup, true);
            addIntText("quotationsAutoCreateFollowupDays", R.string.pref_quotations_auto_create_followup_days, 7);
            addStringText("quotationsFooterText", R.string.pref_quotations_footer_text, "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            if (!Prefs.getShouldLimitFeatures(getActivity()))
                addCheckBox("quotationIncludeCredit", R.string.pref_quotation_include_credit, true);
        }
    }
}
