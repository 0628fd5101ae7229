package com.tormetia.leader.db;

import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tormetia.leader.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Column layout: data1 is the date in epoch milliseconds, data2 the type key and data3 the custom
 * label. A date without a year has its year set to 0.
 */
public class DataEvent extends Data {
    public static final String MIMETYPE = "com.tormetia.leader.item/contact_event";

    public static final String TYPE_BIRTHDAY = "birthday";
    public static final String TYPE_ANNIVERSARY = "anniversary";
    public static final String TYPE_OTHER = "other";
    public static final String TYPE_CUSTOM = "custom";

    // A null type and any unknown key fall through to the "other" label.
    public static String typeToString(Context context, String type) {
        switch (type != null ? type : "") {
            case TYPE_CUSTOM:
                return context.getString(R.string.data_type_custom);
            case TYPE_BIRTHDAY:
                return context.getString(R.string.event_type_birthday);
            case TYPE_ANNIVERSARY:
                return context.getString(R.string.event_type_anniversary);
            default:
                return context.getString(R.string.data_type_other);
        }
    }

    // Platform types with no key here become TYPE_OTHER.
    public static String typeFromInt(int type) {
        switch (type) {
            case ContactsContract.CommonDataKinds.Event.TYPE_CUSTOM:
                return TYPE_CUSTOM;
            case ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY:
                return TYPE_BIRTHDAY;
            case ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY:
                return TYPE_ANNIVERSARY;
            default:
                return TYPE_OTHER;
        }
    }

    public DataEvent() {
        this.mimetype = MIMETYPE;
    }

    public DataEvent(Context context, Date date, String type, String label) {
        this.mimetype = MIMETYPE;
        this.data1 = String.valueOf(date.getTime());
        this.data2 = type;
        this.data3 = label;
    }

    public Date getDate() {
        return new Date(Long.parseLong(data1));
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

    // A date without a year is shown as day and month only.
    public String toString(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDate());
        String date = calendar.get(Calendar.ERA) == GregorianCalendar.BC && calendar.get(Calendar.YEAR) == 1
                ? android.text.format.DateUtils.formatDateTime(context, getDate().getTime(),
                        android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_NO_YEAR)
                : DateFormat.getDateInstance(DateFormat.MEDIUM).format(getDate());
        return String.format("(%s) %s", getTypeLabel(context), date);
    }
}
