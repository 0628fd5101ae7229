package com.tormetia.leader.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tormetia.leader.R;
import com.tormetia.leader.managers.Analytics;

/**
 * Opened by NotificationsManager when the app's screens were not used for a day: reminds the
 * user to come back, and opens the app on request.
 */
public class UsageMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_message);
        Analytics.logEvent(this, "Usage Message Shown");

        ((TextView) findViewById(R.id.messageTitle)).setText(R.string.usage_message_title);
        ((TextView) findViewById(R.id.messageText)).setText(R.string.usage_message_text);
        Button close = findViewById(R.id.messageNegativeButton);
        close.setText(R.string.message_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button open = findViewById(R.id.messagePositiveButton);
        open.setText(R.string.usage_message_open);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(UsageMessageActivity.this, "Usage Message Open");
                startActivity(new Intent(UsageMessageActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
