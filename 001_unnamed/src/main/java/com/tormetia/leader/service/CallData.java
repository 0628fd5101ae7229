/*
 * Holds what is known about one phone call: the raw and E.164 forms of the number, the matching
 * stored customer and device contact, and call timing fields that this constructor leaves unset.
 */
package com.tormetia.leader.service;

import android.content.Context;
import android.text.TextUtils;

import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.utils.ContactsManager;
import com.tormetia.leader.utils.Utils;

import java.util.Calendar;

public class CallData {

    public String type;

    public String incomingPhoneNumber;
    public String e164;

    public Customer customer;
    public long contactId;

    public int subId = -1;

    public boolean isFirstCall = false;

    public Calendar callStart;
    public Calendar callEnd;

    public CallData(Context context, int subId, String incomingPhoneNumber, String type) {
        this.type = type;
        // With an empty number only type is set, so subId stays -1, customer stays null, contactId
        // stays 0 and isFirstCall stays false.
        if (!TextUtils.isEmpty(incomingPhoneNumber)) {
            this.subId = subId;
            this.incomingPhoneNumber = incomingPhoneNumber;
            this.e164 = Utils.formatNumberToE164(context, subId, incomingPhoneNumber);

            this.customer = DbHelper.getInstance(context).findCustomer("com.tormetia.leader.item/phone", this.e164);
            // A call counts as a first call when no customer is stored under its E.164 number.
            this.isFirstCall = this.customer == null;

            this.contactId = ContactsManager.findContact(context, this.e164);
        }
    }
}
