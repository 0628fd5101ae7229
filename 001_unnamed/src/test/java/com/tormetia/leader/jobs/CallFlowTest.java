package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.aftercall.AfterCallActivity;
import ai.sync.calls.callinterceptor.ICEDuringCallService;
import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Job 6, during the call: the during-call service (started for the caller's number, as the call screening service starts
 * it) follows the phone's states ringing -> off hook -> idle through the app's call flow (CallFlowManager): the call is
 * stored, and when it ends the after-call screen opens for that number and shows the caller the workspace holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {

    @Test
    public void anEndedCallOpensTheAfterCallScreenForItsNumber() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.POST_NOTIFICATIONS);
        app.deps.getUserSettings().setPaused(true); // the privacy notice approved (PrivacyApproveFragment)
        AfterCallTest.storeBobCaller(app);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);

        Intent start = new Intent(app, ICEDuringCallService.class).putExtra("EXTRA_DETECTED_PHONE_NUMBER", "+15551230000");
        Robolectric.buildService(ICEDuringCallService.class, start).create().startCommand(0, 1);
        idle(10); // the service's call session starts listening to the phone's states
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+15551230000");
        idle(5);
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        idle(5);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);

        Intent afterCall = null;
        for (int i = 0; i < 300 && afterCall == null; i++) {
            idle(1);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && AfterCallActivity.class.getName().equals(next.getComponent().getClassName())) {
                afterCall = next;
            }
        }
        assertNotNull("the after-call screen was not opened", afterCall);
        assertEquals("15551230000", afterCall.getStringExtra(AfterCallActivity.KEY_PHONE_NUMBER));
        try (Cursor c = db.rawQuery("SELECT type FROM call WHERE normalized_phone = ?", new String[] {"15551230000"})) {
            assertTrue("the call was not stored", c.moveToFirst());
            assertEquals("INCOMING", c.getString(0));
        }
        db.close();

        AfterCallActivity screen = Robolectric.buildActivity(AfterCallActivity.class, afterCall).setup().get();
        for (int i = 0; i < 300 && !SignedInApp.texts(screen).contains("Bob Caller"); i++) {
            idle(1);
        }
        assertTrue(SignedInApp.texts(screen).toString(), SignedInApp.texts(screen).contains("Bob Caller"));
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
