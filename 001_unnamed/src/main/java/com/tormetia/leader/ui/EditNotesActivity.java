package com.tormetia.leader.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.db.Label;
import com.tormetia.leader.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Edits a customer's notes ("customerId" extra); with "includeLabels" the customer's labels show
 * above them. The notes are saved when the screen is left.
 */
public class EditNotesActivity extends BaseActivity {

    private Customer mCustomer;
    private EditText mEditText;

    /**
     * The bold date that starts a new entry in a customer's notes, e.g. "<b>3/14/2024</b> ".
     */
    public static String dateStringPrefix(Context context) {
        return "<b>" + TextUtils.htmlEncode(DateFormat.getDateFormat(context).format(new Date())) + "</b> ";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCustomer = DbHelper.getInstance(this).getCustomer(getIntent().getLongExtra("customerId", -1));
        if (mCustomer == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_edit_notes);
        setTitle(mCustomer.getDisplayName(this));

        TextView labelsView = findViewById(R.id.textViewLabels);
        if (getIntent().getBooleanExtra("includeLabels", false)) {
            List<String> names = new ArrayList<>();
            for (Label label : mCustomer.getLabels(this))
                names.add(label.name);
            labelsView.setText(TextUtils.join(", ", names));
            labelsView.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        } else {
            labelsView.setVisibility(View.GONE);
        }

        mEditText = findViewById(R.id.editTextNotes);
        String notes = mCustomer.getNotesHtml();
        if (!TextUtils.isEmpty(notes))
            mEditText.setText(Utils.fromHtml(notes));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCustomer != null && mEditText != null)
            Customer.setNotesHtml(this, mCustomer.getId(), Utils.fixHtml(Utils.toHtml(mEditText.getText())));
    }
}
