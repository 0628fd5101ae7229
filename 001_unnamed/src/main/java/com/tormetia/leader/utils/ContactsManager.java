package com.tormetia.leader.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.Data;
import com.tormetia.leader.db.DataEmail;
import com.tormetia.leader.db.DataPhoneNumber;
import com.tormetia.leader.managers.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Links customers to the device's contacts.
 */
public class ContactsManager {

    /**
     * The id of the device contact that has this phone number, or 0 when none does or the
     * contacts cannot be read.
     */
    public static long findContact(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber) || !PermissionsManager.hasContactsPermissions(context))
            return 0;

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        long contactId = 0;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[] { ContactsContract.PhoneLookup._ID }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst())
                contactId = cursor.getLong(0);
            cursor.close();
        }
        return contactId;
    }

    /**
     * Makes sure the customer stands in the device's contacts. A contactId of 0 means "look it up
     * by the customer's phone numbers"; a customer found there is left as it is, otherwise a new
     * contact is written with the customer's name, company, phone numbers and emails. Returns the
     * contact's id, or 0 when the contacts cannot be written.
     */
    public static long syncWithContacts(Context context, Customer customer, long contactId) {
        if (customer == null || !PermissionsManager.hasContactsPermissions(context))
            return 0;

        List<Data> phones = customer.getData(context, DataPhoneNumber.MIMETYPE);
        if (contactId == 0) {
            for (Data data : phones) {
                contactId = findContact(context, ((DataPhoneNumber) data).getPhoneNumberE164());
                if (contactId != 0)
                    return contactId;
            }
        } else {
            return contactId;
        }

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, customer.getDisplayName(context))
                .build());
        if (!TextUtils.isEmpty(customer.getCompany())) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, customer.getCompany())
                    .build());
        }
        for (Data data : phones) {
            DataPhoneNumber phone = (DataPhoneNumber) data;
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone.getPhoneNumberE164())
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, DataPhoneNumber.typeToInt(phone.getType()))
                    .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, phone.getLabel())
                    .build());
        }
        for (Data data : customer.getData(context, DataEmail.MIMETYPE)) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, ((DataEmail) data).getEmail())
                    .build());
        }

        try {
            ContentResolver resolver = context.getContentResolver();
            Uri rawContactUri = resolver.applyBatch(ContactsContract.AUTHORITY, ops)[0].uri;
            Cursor cursor = resolver.query(rawContactUri,
                    new String[] { ContactsContract.RawContacts.CONTACT_ID }, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    contactId = cursor.getLong(0);
                cursor.close();
            }
        } catch (Exception e) {
            Analytics.logException(context, e);
        }
        return contactId;
    }
}
