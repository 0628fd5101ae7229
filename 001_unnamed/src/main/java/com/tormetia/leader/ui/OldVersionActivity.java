package com.tormetia.leader.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tormetia.leader.R;
import com.tormetia.leader.managers.Prefs;

/**
 * Shown instead of the app when remote config marks this version as stale
 * (Prefs.isCurrentVersionStale): the user can only go to the store and update.
 */
public class OldVersionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_message);

        ((TextView) findViewById(R.id.messageTitle)).setText(R.string.old_version_title);
        ((TextView) findViewById(R.id.messageText)).setText(R.string.old_version_message);
        findViewById(R.id.messageNegativeButton).setVisibility(View.GONE);
        Button update = findViewById(R.id.messagePositiveButton);
        update.setText(R.string.old_version_update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Prefs.getStoreLink(OldVersionActivity.this))));
                finish();
            }
        });
    }
}
