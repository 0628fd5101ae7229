package com.tormetia.leader.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormetia.leader.R;
import com.tormetia.leader.managers.Analytics;
import com.tormetia.leader.managers.Prefs;

/**
 * Opened by NotificationsManager to offer a free user the upgrade gift, once.
 */
public class GiftMessageActivity extends BaseActivity {

    private static final String MESSAGE_ID = "giftMessage";

    /**
     * The gift goes to users who have not paid and have not seen it yet.
     */
    public static boolean isConditionMet(Context context) {
        return !Prefs.getPurchased(context) && Prefs.getShowedMessageID(context, MESSAGE_ID) == 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_message);
        Prefs.setShowedMessageID(this, MESSAGE_ID, 1);
        Analytics.logEvent(this, "Gift Message Shown");

        ImageView icon = findViewById(R.id.messageIcon);
        icon.setImageResource(R.drawable.gift);
        icon.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.messageTitle)).setText(R.string.gift_2_title);
        ((TextView) findViewById(R.id.messageText)).setText(R.string.gift_2_message);
        Button negative = findViewById(R.id.messageNegativeButton);
        negative.setText(R.string.gift_out_app_negative);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button positive = findViewById(R.id.messagePositiveButton);
        positive.setText(R.string.gift_out_app_positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEvent(GiftMessageActivity.this, "Gift Message Accepted");
                startActivity(new Intent(GiftMessageActivity.this, UpgradeToProActivity.class));
                finish();
            }
        });
    }
}
