package com.tormetia.leader.db;

import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tormetia.leader.R;

/**
 * Column layout: data1 is the email address, data2 the type key and data3 the custom label.
 */
public class DataEmail extends Data {
    public static final String MIMETYPE = "com.tormetia.leader.item/email";

    public static final String TYPE_HOME = "home";
    public static final String TYPE_WORK = "work";
    public static final String TYPE_MOBILE = "mobile";
    public static final String TYPE_OTHER = "other";
    public static final String TYPE_CUSTOM = "custom";

    // A null type and any unknown key fall through to the "other" label.
    public static String typeToString(Context context, String type) {
        switch (type != null ? type : "") {
            case TYPE_CUSTOM:
                return context.getString(R.string.data_type_custom);
            case TYPE_HOME:
                return context.getString(R.string.data_type_home);
            case TYPE_MOBILE:
                return context.getString(R.string.data_type_mobile);
            case TYPE_WORK:
                return context.getString(R.string.data_type_work);
            default:
                return context.getString(R.string.data_type_other);
        }
    }

    // Platform types with no key here become TYPE_OTHER.
    public static String typeFromInt(int type) {
        switch (type) {
            case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM:
                return TYPE_CUSTOM;
            case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                return TYPE_HOME;
            case ContactsContract.CommonDataKinds.Email.TYPE_MOBILE:
                return TYPE_MOBILE;
            case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                return TYPE_WORK;
            default:
                return TYPE_OTHER;
        }
    }

    public DataEmail() {
        this.mimetype = MIMETYPE;
    }

    public DataEmail(Context context, boolean isPrimary, String email, String type, String label) {
        this.isPrimary = isPrimary;
        this.mimetype = MIMETYPE;
        this.data1 = email;
        this.data2 = type;
        this.data3 = label;
    }

    public String getEmail() {
        return data1;
    }

    public String getType() {
        return data2;
    }

    public String getLabel() {
        return data3;
    }

    // The stored label is shown only for TYPE_CUSTOM. Other types use the localized type name.
    public String getTypeLabel(Context context) {
        return TextUtils.equals(getType(), TYPE_CUSTOM) ? getLabel() : typeToString(context, getType());
    }

    public String toString(Context context) {
        return String.format("(%s) %s", getTypeLabel(context), getEmail());
    }
}
