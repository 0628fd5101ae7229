package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import unnamed.SimCardManager;

/**
 * Job 13 (sms/calendar): the calendar app asks the app to text its messages (com.tormetia.leader.ACTION to
 * LeaderReceiver); once the calendar app confirms the request's code, the app sends the message through the SIM.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarSmsTest {

    @Test
    public void theCalendarAppsMessageIsTexted() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setNumber("+15550001111").buildSubscriptionInfo());
        ((SimCardManager) SignedInApp.provided(app, "simCardManagerProvider")).syncSims();
        String[] asked = new String[1];
        app.registerReceiver(new BroadcastReceiver() { // the calendar app confirms its own code
            @Override
            public void onReceive(Context context, Intent intent) {
                asked[0] = intent.getStringExtra("code");
                getResultExtras(true).putBoolean("confirmed", "k-1".equals(asked[0]));
            }
        }, new IntentFilter("com.tormetia.leader.ACTION_CONFIRM"), Context.RECEIVER_EXPORTED);

        // the app's handler subscribes to its actions on a background thread; an action sent before that is dropped
        Object handler = SignedInApp.provided(app, "calendarActionHandlerProvider");
        java.lang.reflect.Field actions = handler.getClass().getDeclaredField("actionSubject");
        actions.setAccessible(true);
        for (int i = 0; i < 300 && !((io.reactivex.rxjava3.subjects.Subject<?>) actions.get(handler)).hasObservers(); i++) Thread.sleep(50);
        Intent action = new Intent("com.tormetia.leader.ACTION").setPackage(app.getPackageName()).putExtra("info_extras",
                "{\"code\":\"k-1\",\"messages\":[{\"phoneNumber\":\"+14155550123\",\"message\":\"See you at 10 tomorrow\",\"uuid\":\"m-1\"}]}");
        app.sendOrderedBroadcast(action, null);

        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        for (int i = 0; i < 300 && sms.getLastSentMultipartTextMessageParams() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("k-1", asked[0]);
        ShadowSmsManager.TextMultipartParams sent = sms.getLastSentMultipartTextMessageParams();
        assertNotNull("nothing sent", sent);
        assertTrue(sent.getDestinationAddress(), sent.getDestinationAddress().replaceAll("[^0-9]", "").endsWith("4155550123"));
        assertEquals("See you at 10 tomorrow", String.join("", sent.getParts()));
    }
}
