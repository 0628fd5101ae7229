/*
 * Phone-number entry that keeps the E.164 form in data1, a type key in data2, a custom label in
 * data3 and a display-formatted number in data4. Static helpers map the string type keys to
 * localized labels and to ContactsContract phone type ints, and map those ints back to keys. The
 * mapping is lossy: "fax" goes out as TYPE_FAX_WORK, but all three fax ints come back as "fax".
 * Unknown or null keys and unknown ints all fall to "other". The constructor and the public setter
 * both route through one private setter, which keeps the E.164 and display forms derived from the
 * same country code and number.
 */
package com.tormetia.leader.db;

import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tormetia.leader.R;
import com.tormetia.leader.utils.Utils;

@SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
public class DataPhoneNumber extends Data {
    public static final String MIMETYPE = "com.tormetia.leader.item/phone";

    public static final String TYPE_MOBILE = "mobile";
    public static final String TYPE_HOME = "home";
    public static final String TYPE_WORK = "work";
    public static final String TYPE_FAX = "fax";
    public static final String TYPE_OTHER = "other";
    public static final String TYPE_CUSTOM = "custom";

    // A null type is switched as an empty string, so it and any unknown key get the localized
    // "other" label.
    public static String typeToString(Context context, String type) {
        //noinspection ConstantConditions
        switch (type != null ? type : "") {
            case TYPE_CUSTOM:
                return context.getString(R.string.data_type_custom);
            case TYPE_HOME:
                return context.getString(R.string.data_type_home);
            case TYPE_MOBILE:
                return context.getString(R.string.data_type_mobile);
            case TYPE_FAX:
                return context.getString(R.string.data_type_fax);
            case TYPE_WORK:
                return context.getString(R.string.data_type_work);
            default:
                return context.getString(R.string.data_type_other);
        }
    }

    // A null or unknown key maps to TYPE_OTHER.
    public static int typeToInt(String type) {
        //noinspection ConstantConditions
        switch (type != null ? type : "") {
            case TYPE_CUSTOM:
                return ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM;
            case TYPE_HOME:
                return ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
            case TYPE_MOBILE:
                return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
            case TYPE_FAX:
                return ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
            case TYPE_WORK:
                return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
            default:
                return ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
        }
    }

    public static String typeFromInt(int type) {
        switch (type) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                return TYPE_CUSTOM;
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                return TYPE_HOME;
            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                return TYPE_MOBILE;
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
            // For example, TYPE_FAX_HOME reads as "fax", which typeToInt writes back as
            // TYPE_FAX_WORK, so the home or work fax distinction does not survive a round trip.
            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX:
                return TYPE_FAX;
            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                return TYPE_WORK;
            default:
                return TYPE_OTHER;
        }
    }

    // Used by Data.fromMimeType; the other fields are then filled from the cursor row.
    public DataPhoneNumber() {
        this.mimetype = MIMETYPE;
    }

    // A non-empty e164 is stored as given; otherwise it is computed from countryCode and
    // phoneNumber.
    public DataPhoneNumber(Context context, boolean isPrimary, int countryCode, String phoneNumber, String type, String label, String e164) {
        this.isPrimary = isPrimary;
        this.mimetype = MIMETYPE;

        setPhoneNumberForDisplay(context, countryCode, phoneNumber, type, label, e164);
    }

    public String getPhoneNumberE164() {
        return data1;
    }

    public String getType() {
        return data2;
    }

    public String getLabel() {
        return data3;
    }

    public String getPhoneNumberForDisplay() {
        return data4;
    }

    public String getTypeLabel(Context context) {
        // For the custom type the user's own label is shown, even if null; every other type shows
        // its localized name.
        return TextUtils.equals(getType(), TYPE_CUSTOM) ? getLabel() : typeToString(context, getType());
    }

    public String toString(Context context) {
        // A type label L and display number N give "(L) N".
        return String.format("(%s) %s", getTypeLabel(context), getPhoneNumberForDisplay());
    }

    public void setPhoneNumberForDisplay(Context context, int countryCode, String phoneNumber, String type, String label) {
        // Passing null for e164 forces data1 to be recomputed, so after an edit the stored E.164
        // form follows the new number and country code.
        setPhoneNumberForDisplay(context, countryCode, phoneNumber, type, label, null);
    }

    private void setPhoneNumberForDisplay(Context context, int countryCode, String phoneNumber, String type, String label, String e164) {
        // TextUtils.isEmpty treats null and "" alike, and both trigger the computed form.
        this.data1 = TextUtils.isEmpty(e164) ? Utils.formatNumberToE164(context, countryCode, phoneNumber) : e164;
        this.data2 = type;
        this.data3 = label;
        // The display form is always recomputed, even when an e164 value was supplied.
        this.data4 = Utils.formatPhoneNumber(context, countryCode, phoneNumber);
    }
}
