package com.tormetia.leader.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.tormetia.leader.R;
import com.tormetia.leader.utils.FileExportAsyncTask;

/**
 * Shares customers ("paramCustomerIds" extra) as a file another device's app can import: the
 * user picks which details go with them, then the share chooser opens.
 */
public class FileExportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long[] customerIds = getIntent().getLongArrayExtra("paramCustomerIds");
        if (customerIds == null || customerIds.length == 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_file_export);
        setTitle(R.string.title_export_customers);

        findViewById(R.id.buttonExportShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileExportAsyncTask task = new FileExportAsyncTask(FileExportActivity.this, customerIds,
                        new FileExportAsyncTask.OnCompleted() {
                            @Override
                            public void onCompleted(Intent shareIntent) {
                                startActivity(shareIntent);
                                finish();
                            }
                        });
                task.sharePhones = ((CheckBox) findViewById(R.id.checkBoxSharePhones)).isChecked();
                task.shareEmails = ((CheckBox) findViewById(R.id.checkBoxShareEmails)).isChecked();
                task.shareAddresses = ((CheckBox) findViewById(R.id.checkBoxShareAddresses)).isChecked();
                task.shareEvents = ((CheckBox) findViewById(R.id.checkBoxShareEvents)).isChecked();
                task.shareNotes = ((CheckBox) findViewById(R.id.checkBoxShareNotes)).isChecked();
                task.shareLabels = ((CheckBox) findViewById(R.id.checkBoxShareLabels)).isChecked();
                task.execute();
            }
        });
    }
}
