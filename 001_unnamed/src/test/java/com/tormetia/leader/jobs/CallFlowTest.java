package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.aftercall.AfterCallActivity;
import ai.sync.calls.callinterceptor.ICEDuringCallService;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import unnamed.CallerDialog;

/**
 * Job 6, during the call: the during-call service (started for the caller's number, as the call screening service starts
 * it) follows the phone's states ringing -> off hook -> idle through the app's call flow (CallFlowManager): while it rings
 * the incoming-call overlay shows the caller (and goes once answered), the call is stored, and when it ends the after-call
 * screen opens for that number and shows the caller the workspace holds and the call's date.
 */
@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {

    @Test
    public void anEndedCallOpensTheAfterCallScreenForItsNumber() throws Exception {
        App app = serviceStartedForBob();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+15551230000");
        // While it rings, the incoming-call overlay shows who is calling.
        for (int i = 0; i < 300 && !shownTexts(ShadowDialog.getLatestDialog()).contains("Bob Caller"); i++) {
            idle(1);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing() + " " + shownTexts(ShadowDialog.getLatestDialog()), shownTexts(ShadowDialog.getLatestDialog()).contains("Bob Caller"));
        Dialog overlay = ShadowDialog.getLatestDialog();
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        idle(5);
        assertFalse("the overlay stays up after the call is answered", overlay.isShowing());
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
        long callDate;
        try (Cursor c = db.rawQuery("SELECT type, call_date FROM call WHERE normalized_phone = ?", new String[] {"15551230000"})) {
            assertTrue("the call was not stored", c.moveToFirst());
            assertEquals("INCOMING", c.getString(0));
            callDate = c.getLong(1); // in seconds
        }
        db.close();

        AfterCallActivity screen = Robolectric.buildActivity(AfterCallActivity.class, afterCall).setup().get();
        for (int i = 0; i < 300 && !SignedInApp.texts(screen).contains("Bob Caller"); i++) {
            idle(1);
        }
        assertTrue(SignedInApp.texts(screen).toString(), SignedInApp.texts(screen).contains("Bob Caller"));
        // The header gives the call's date and its length.
        TextView details = screen.findViewById(R.id.text_details);
        for (int i = 0; i < 300 && details.getText().length() == 0; i++) {
            idle(1);
        }
        String day = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US).format(Instant.ofEpochSecond(callDate).atZone(ZoneId.systemDefault()));
        assertTrue(details.getText().toString(), details.getText().toString().startsWith(day + " · "));
    }

    /** A second call from Bob, after an answered one, rings with the overlay again and, left unanswered, is stored as missed. */
    @Test
    public void aCallLeftUnansweredAfterAnAnsweredOneIsStoredAsMissed() throws Exception {
        App app = serviceStartedForBob();
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        for (int call = 0; call < 2; call++) {
            phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+15551230000");
            for (int i = 0; i < 300 && !shownTexts(ShadowDialog.getLatestDialog()).contains("Bob Caller"); i++) {
                idle(1);
            }
            assertTrue("call " + (call + 1) + ": " + shownTexts(ShadowDialog.getLatestDialog()), shownTexts(ShadowDialog.getLatestDialog()).contains("Bob Caller"));
            if (call == 0) { // the first call is answered, the second is not
                phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
                idle(5);
            }
            phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
            idle(20);
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        List<String> types = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT type FROM call WHERE normalized_phone = ? ORDER BY rowid", new String[] {"15551230000"})) {
            while (c.moveToNext()) types.add(c.getString(0));
        }
        db.close();
        assertEquals(List.of("INCOMING", "MISSED"), types);
    }

    /** Signed in, the privacy notice approved (PrivacyApproveFragment), Bob Caller stored, the during-call service started for his number. */
    private static App serviceStartedForBob() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.POST_NOTIFICATIONS);
        app.deps.getUserSettings().setPaused(true);
        AfterCallTest.storeBobCaller(app);
        Intent start = new Intent(app, ICEDuringCallService.class).putExtra("EXTRA_DETECTED_PHONE_NUMBER", "+15551230000");
        Robolectric.buildService(ICEDuringCallService.class, start).create().startCommand(0, 1);
        idle(10); // the service's call session starts listening to the phone's states
        return app;
    }

    private static List<String> shownTexts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the overlay window lay out (choreographer frames)
            Thread.sleep(50);
        }
    }
}
