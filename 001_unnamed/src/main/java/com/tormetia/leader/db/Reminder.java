package com.tormetia.leader.db;

import android.database.Cursor;

import java.util.Date;

/**
 * A row of the reminders table. A null date means the reminder has no time; customerId and
 * linkedDocumentId are 0 when the reminder has none.
 */
public class Reminder {
    public long id;
    public long customerId;
    public long linkedDocumentId;
    public String title;
    public Date date;
    public boolean completed;

    public Reminder(long customerId, String title, Date date) {
        this.customerId = customerId;
        this.title = title;
        this.date = date;
    }

    /**
     * Reads the reminder columns of the cursor's row; the row's _id is the reminder's id.
     */
    public Reminder(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndex("_id"));
        int index = cursor.getColumnIndex("reminder_customer_id");
        customerId = cursor.isNull(index) ? 0 : cursor.getLong(index);
        index = cursor.getColumnIndex("reminder_linked_document_id");
        linkedDocumentId = cursor.isNull(index) ? 0 : cursor.getLong(index);
        title = cursor.getString(cursor.getColumnIndex("reminder_title"));
        index = cursor.getColumnIndex("reminder_date");
        date = cursor.isNull(index) ? null : new Date(cursor.getLong(index));
        completed = cursor.getInt(cursor.getColumnIndex("reminder_completed")) != 0;
    }
}
