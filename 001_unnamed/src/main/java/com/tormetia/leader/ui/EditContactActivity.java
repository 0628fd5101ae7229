package com.tormetia.leader.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DataEmail;
import com.tormetia.leader.db.DataPhoneNumber;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Analytics;

/**
 * Adds a customer (no extras), a lead ("asLead" true), or edits a customer's name and company
 * ("customerId" extra). A new contact also gets the phone number and email typed in.
 */
public class EditContactActivity extends BaseActivity {

    private Customer mCustomer;
    private EditText mEditName;
    private EditText mEditCompany;
    private EditText mEditPhone;
    private EditText mEditEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contact);

        mEditName = findViewById(R.id.editTextContactName);
        mEditCompany = findViewById(R.id.editTextContactCompany);
        mEditPhone = findViewById(R.id.editTextContactPhone);
        mEditEmail = findViewById(R.id.editTextContactEmail);

        long customerId = getIntent().getLongExtra("customerId", -1);
        if (customerId != -1) {
            mCustomer = DbHelper.getInstance(this).getCustomer(customerId);
            if (mCustomer == null) {
                finish();
                return;
            }
            setTitle(mCustomer.getDisplayName(this));
            mEditName.setText(mCustomer.getName());
            mEditCompany.setText(mCustomer.getCompany());
            // Phone numbers and emails of an existing customer are edited on its own screen.
            mEditPhone.setVisibility(View.GONE);
            mEditEmail.setVisibility(View.GONE);
        } else {
            setTitle(getIntent().getBooleanExtra("asLead", false) ? R.string.title_new_lead : R.string.title_new_customer);
        }

        findViewById(R.id.buttonContactSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (save()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private boolean save() {
        String name = mEditName.getText().toString().trim();
        String company = mEditCompany.getText().toString().trim();
        String phone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(company) && (mCustomer != null || TextUtils.isEmpty(phone))) {
            mEditName.setError(getString(R.string.error_contact_name_required));
            return false;
        }
        if (mCustomer != null) {
            mCustomer.setName(this, name);
            mCustomer.setCompany(this, company);
            return true;
        }
        boolean asLead = getIntent().getBooleanExtra("asLead", false);
        Customer customer = DbHelper.getInstance(this).addCustomer(Customer.SOURCE_MANUAL,
                asLead ? Customer.STATUS_LEAD : Customer.STATUS_CUSTOMER, name, company);
        if (customer == null)
            return false;
        if (!TextUtils.isEmpty(phone))
            customer.addData(this, new DataPhoneNumber(this, true, -1, phone, DataPhoneNumber.TYPE_MOBILE, null, null));
        String email = mEditEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(email))
            customer.addData(this, new DataEmail(this, true, email, "work", null));
        Analytics.logEvent(this, asLead ? "Lead Added" : "Customer Added");
        return true;
    }
}
