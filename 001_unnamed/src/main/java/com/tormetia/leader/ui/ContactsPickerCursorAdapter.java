package com.tormetia.leader.ui;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.view.View;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;

import java.util.HashMap;

/**
 * The device contacts list of ContactsPickerActivity: shows each contact's name and greys the
 * rows of the contacts the user selected. The selection is kept by contact id in
 * mSelectedContacts; a value stays null until the contact is imported as that customer.
 */
public class ContactsPickerCursorAdapter extends SimpleCursorAdapter {

    public final HashMap<Long, Customer> mSelectedContacts = new HashMap<>();

    public ContactsPickerCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
        long contactId = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID));
        view.findViewById(R.id.rootLayout).setBackgroundColor(mSelectedContacts.containsKey(contactId) ? 0xFFE9E9E9 : 0xFFFFFFFF);
    }
}
