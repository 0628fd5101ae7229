package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.assistant.AssistantSendSmsBroadcastReceiver;
import ai.sync.calls.assistant.SmsScheduler2;
import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import unnamed.AssistantMessageUseCase;
import unnamed.SimCardManager;

/**
 * Job 13: the SMS assistant's reply to a missed call: SmsScheduler2 sets its send alarm (as it does once it has
 * decided to text the caller); when the alarm fires, AssistantSendSmsBroadcastReceiver sends the text through the
 * SIM's SmsManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantSmsTest {

    private static final String CALLER = "+15551234567";
    private static final String REPLY = "Sorry I missed your call, I will call you back soon";

    @Test
    public void theAssistantRepliesToAMissedCallBySms() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user allowed exact alarms, as the app asks
        // A phone with one SIM; the app stores its SIMs as it does once the SIM permissions are granted.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setNumber("+15550001111").buildSubscriptionInfo());
        ((SimCardManager) SignedInApp.provided(app, "simCardManagerProvider")).syncSims();

        SmsScheduler2 scheduler = SignedInApp.provided(app, "smsScheduler2Provider");
        scheduler.scheduleAlarm(CALLER, REPLY, AssistantMessageUseCase.MessageType.FirstMissed.ordinal(), null, 60_000L);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            Intent target = scheduled.operation == null ? null : shadowOf(scheduled.operation).getSavedIntent();
            if (target != null && target.getComponent() != null
                    && AssistantSendSmsBroadcastReceiver.class.getName().equals(target.getComponent().getClassName())) {
                alarm = scheduled;
            }
        }
        assertNotNull("no send alarm", alarm);

        alarm.operation.send();
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        for (int i = 0; i < 300 && sms.getLastSentMultipartTextMessageParams() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertNotNull("nothing sent", sent);
        assertEquals(CALLER, sent.getDestinationAddress());
        assertEquals(REPLY, String.join("", sent.getParts()));
    }
}
