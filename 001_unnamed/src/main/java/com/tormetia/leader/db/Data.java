/*
 * Base for contact-style entries with an id, a primary flag, a mimetype and four generic string
 * columns whose meaning each subclass defines. fromMimeType picks the subclass from a mimetype
 * string. fromCursor builds that subclass and fills it from a row whose columns carry the data_
 * prefix. Both return null for an unrecognised mimetype.
 */
package com.tormetia.leader.db;

import android.content.Context;
import android.database.Cursor;

@SuppressWarnings({"ConstantConditions", "WeakerAccess", "UnusedReturnValue"})
public abstract class Data {
    public long id;
    public boolean isPrimary = false;
    public String data1;
    public String data2;
    public String data3;
    public String data4;
    public String mimetype;

    protected Data() {
    }

    public static Data fromMimeType(String mimetype) {
        // A null mimetype makes this string switch throw NullPointerException instead of returning
        // null.
        switch (mimetype) {
            case "com.tormetia.leader.item/phone":
                return new DataPhoneNumber();
            case "com.tormetia.leader.item/email":
                return new DataEmail();
            case "com.tormetia.leader.item/address":
                return new DataAddress();
            case "com.tormetia.leader.item/contact_event":
                return new DataEvent();
            default:
                return null;
        }
    }

    public static Data fromCursor(Context context, Cursor cursor) {
        // The subclass is chosen from the row's mimetype before any other column is read. Rows
        // with an unknown mimetype are skipped, and null is returned.
        Data data = fromMimeType(cursor.getString(cursor.getColumnIndex("data_mimetype")));
        if (data == null)
            return null;

        data.id = cursor.getLong(cursor.getColumnIndex("_id"));
        // The flag is stored as an integer, and any nonzero value counts as primary.
        data.isPrimary = cursor.getLong(cursor.getColumnIndex("data_is_primary")) != 0;
        data.data1 = cursor.getString(cursor.getColumnIndex("data_data1"));
        data.data2 = cursor.getString(cursor.getColumnIndex("data_data2"));
        data.data3 = cursor.getString(cursor.getColumnIndex("data_data3"));
        data.data4 = cursor.getString(cursor.getColumnIndex("data_data4"));
        return data;
    }

    // Each subclass renders itself as display text and receives a Context for resource lookups.
    public abstract String toString(Context context);
}
