package com.tormetia.leader.ui;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the labels of one or more customers ("customersIds" extra). A label starts checked when
 * every one of them has it; on save, each label the user checked or unchecked is added to or
 * taken off all of them, and the others are left as they were.
 */
public class EditCustomerLabelsActivity extends BaseActivity {

    private final List<Customer> mCustomers = new ArrayList<>();
    private List<Label> mLabels;
    private boolean[] mInitiallyChecked;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long[] ids = getIntent().getLongArrayExtra("customersIds");
        if (ids != null) {
            for (long id : ids) {
                Customer customer = DbHelper.getInstance(this).getCustomer(id);
                if (customer != null)
                    mCustomers.add(customer);
            }
        }
        if (mCustomers.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_edit_customer_labels);
        setTitle(R.string.title_edit_labels);

        mLabels = Label.getLabels(this);
        List<String> names = new ArrayList<>();
        mInitiallyChecked = new boolean[mLabels.size()];
        for (int i = 0; i < mLabels.size(); i++) {
            names.add(mLabels.get(i).name);
            boolean all = true;
            for (Customer customer : mCustomers)
                all &= customer.getLabels(this).contains(mLabels.get(i));
            mInitiallyChecked[i] = all;
        }
        mListView = findViewById(R.id.listViewLabels);
        mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < mInitiallyChecked.length; i++)
            mListView.setItemChecked(i, mInitiallyChecked[i]);

        findViewById(R.id.buttonLabelsSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void save() {
        SparseBooleanArray checked = mListView.getCheckedItemPositions();
        for (Customer customer : mCustomers) {
            List<Label> labels = new ArrayList<>(customer.getLabels(this));
            for (int i = 0; i < mLabels.size(); i++) {
                boolean isChecked = checked.get(i);
                if (isChecked == mInitiallyChecked[i])
                    continue;
                Label label = mLabels.get(i);
                if (isChecked && !labels.contains(label))
                    labels.add(label);
                else if (!isChecked)
                    labels.remove(label);
            }
            customer.setLabels(this, labels);
        }
    }
}
