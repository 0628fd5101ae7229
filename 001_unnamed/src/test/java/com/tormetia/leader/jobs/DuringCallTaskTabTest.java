package com.tormetia.leader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.callinterceptor.ICEDuringCallService;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import com.tormetia.leader.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import unnamed.FloatingView;

/** Job 6, during the call: the answered call's Task tab stores the task typed there for the caller. */
@RunWith(RobolectricTestRunner.class)
public class DuringCallTaskTabTest {

    @Test
    public void theCallsTaskTabMakesATaskForTheCaller() throws Exception {
        App app = DuringCallFloatingViewTest.bobsCallerKnown();
        Intent start = new Intent(app, ICEDuringCallService.class).putExtra("EXTRA_DETECTED_PHONE_NUMBER", "+15551230000");
        ServiceController<ICEDuringCallService> service = Robolectric.buildService(ICEDuringCallService.class, start).create().startCommand(0, 1);
        DuringCallTabsTest.idle(10);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "+15551230000");
        DuringCallTabsTest.idle(20);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        FloatingView view = DuringCallFloatingViewTest.shownFor(app, service);

        DuringCallTabsTest.click(view, "Task");
        EditText title = null;
        for (int i = 0; i < 300 && (title = view.findViewById(R.id.suggested_edit_text)) == null; i++) {
            DuringCallTabsTest.idle(1);
        }
        assertNotNull(DuringCallFloatingViewTest.texts(view).toString(), title);
        title.requestFocus(); // the field reports only edits made while it has focus, as when the user types
        title.setText("Send the quote");
        view.findViewById(R.id.ic_done_btn).performClick();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        String saved = null;
        for (int i = 0; i < 300 && saved == null; i++) {
            DuringCallTabsTest.idle(1);
            try (Cursor c = db.rawQuery("SELECT title FROM task WHERE relation_id = ? AND relation_type = 'contact'", new String[] {"c-1"})) {
                saved = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        db.close();
        assertEquals("Send the quote", saved);
    }
}
