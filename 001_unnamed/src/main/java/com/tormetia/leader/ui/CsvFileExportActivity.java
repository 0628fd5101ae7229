package com.tormetia.leader.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.opencsv.CSVWriter;
import com.tormetia.leader.R;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.Data;
import com.tormetia.leader.db.DataAddress;
import com.tormetia.leader.db.DataEmail;
import com.tormetia.leader.db.DataPhoneNumber;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.utils.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes every customer and lead to a CSV file (name, company, status, phones, emails,
 * addresses, notes) in the shared cache folder, then opens the share chooser for it.
 */
public class CsvFileExportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_message);
        ((TextView) findViewById(R.id.messageTitle)).setText(R.string.csv_export_title);
        ((TextView) findViewById(R.id.messageText)).setText(R.string.csv_export_working);
        findViewById(R.id.messageNegativeButton).setVisibility(android.view.View.GONE);
        findViewById(R.id.messagePositiveButton).setVisibility(android.view.View.GONE);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final Uri uri = export();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing())
                            return;
                        if (uri == null) {
                            ((TextView) findViewById(R.id.messageText)).setText(R.string.csv_export_failed);
                            return;
                        }
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.setType("text/csv");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, uri.getLastPathSegment());
                        startActivity(Intent.createChooser(sendIntent, null));
                        finish();
                    }
                });
            }
        }).start();
    }

    private static String join(List<Data> data, int field) {
        List<String> values = new ArrayList<>();
        for (Data d : data) {
            String value = field == 0 && d instanceof DataPhoneNumber ? ((DataPhoneNumber) d).getPhoneNumberForDisplay() : d.data1;
            if (!TextUtils.isEmpty(value))
                values.add(value);
        }
        return TextUtils.join("; ", values);
    }

    private Uri export() {
        File dir = new File(getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, "contacts.csv");
        try (CSVWriter writer = new CSVWriter(new FileWriter(file));
             Cursor cursor = DbHelper.getInstance(this).getReadableDatabase().rawQuery(
                     "SELECT _id FROM customers WHERE status IN (?, ?) ORDER BY name COLLATE NOCASE",
                     new String[]{Customer.STATUS_CUSTOMER, Customer.STATUS_LEAD})) {
            writer.writeNext(new String[]{getString(R.string.csv_column_name), getString(R.string.csv_column_company),
                    getString(R.string.csv_column_status), getString(R.string.csv_column_phones), getString(R.string.csv_column_emails),
                    getString(R.string.csv_column_addresses), getString(R.string.csv_column_notes)});
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                Customer customer = DbHelper.getInstance(this).getCustomer(id);
                if (customer == null)
                    continue;
                writer.writeNext(new String[]{
                        customer.getName(), customer.getCompany(), customer.getStatus(),
                        join(Customer.getData(this, id, DataPhoneNumber.MIMETYPE), 0),
                        join(Customer.getData(this, id, DataEmail.MIMETYPE), 1),
                        join(Customer.getData(this, id, DataAddress.MIMETYPE), 1),
                        TextUtils.isEmpty(customer.getNotesHtml()) ? "" : Utils.fromHtml(customer.getNotesHtml()).toString().trim()});
            }
        } catch (IOException e) {
            Analytics.logException(this, e);
            return null;
        }
        Analytics.logEvent(this, "CSV Exported");
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }
}
