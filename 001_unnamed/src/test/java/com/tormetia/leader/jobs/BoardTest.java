package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.CallFragment;
import ai.sync.calls.main.MainActivity;
import android.Manifest;
import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.BoardFragment;
import unnamed.Contact;
import unnamed.Geospace;
import unnamed.PermissionState;
import unnamed.SyncStatus;

/**
 * Job 11: a link to a board column (MainActivity's extra_tab + extra_column_id) opens the workspace board; a call from a
 * known contact in the phone's log shows as a card in its "Last activity" column.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    @Test
    public void columnLinkOpensTheBoardWithTheLatestCall() throws Exception {
        App app = SignedInApp.signIn("new");
        app.deps.getUserSettings().setPremium(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.PROCESS_OUTGOING_CALLS);
        Robolectric.setupContentProvider(CallsJobTest.PhoneCallLog.class, CallLog.AUTHORITY); // a call from +1 555 123 4567
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1"); // as the workspace sync leaves it: active id and its row
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.button).performClick(); // Congratulations: Continue
        shadowOf(getMainLooper()).idle();
        storeWorkspace(app, "ws-1"); // the calls tab has opened the app's database by now
        shadowOf(app).grantPermissions(PermissionState.Permissions.getAllPermissions()); // the board loads its calls only with them
        long now = System.currentTimeMillis();
        CallsJobTest.contacts(app).saveContactToWorkspace(new Contact(UUID.randomUUID().toString(), "Bob Stone", "", "", "", "", "", "", false,
                false, 0, false, false, false, false, "", new Geospace(null, null), false, null, false,
                List.of("15551234567"), List.of(), List.of(), List.of(), List.of(), List.of(), List.of(), List.of(),
                List.of(), List.of(), null, null, null, now, now, now, SyncStatus.Companion.create(now), null), false, null)
                .subscribeOn(Schedulers.io()).blockingAwait(); // Room refuses the main thread

        controller.newIntent(new Intent(activity, MainActivity.class)
                .putExtra("extra_tab", CallFragment.MainTab.CALLS).putExtra("extra_column_id", "column-1"));
        BoardFragment board = null;
        View card = null;
        for (int i = 0; i < 60 && card == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
            board = (BoardFragment) activity.getSupportFragmentManager().findFragmentByTag("BoardFragment");
            View found = CallsJobTest.cardOf(activity, "Bob Stone");
            for (View v = found; board != null && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v == board.getView()) card = found; // the card stands on the board, not in the calls feed
            }
        }
        List<String> shown = SignedInApp.texts(activity);
        System.out.println("BOARD: " + shown);
        assertNotNull(board);
        assertTrue(shown.toString(), shown.contains("Last activity")); // the board's first column: the latest calls
        assertNotNull(shown.toString(), card);
    }

    private static void storeWorkspace(App app, String uuid) {
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath("leader_db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT OR REPLACE INTO workspace (uuid, name, updated_at, created_at, is_personal, member_access_all_contacts) VALUES (?, 'Ann', 0, 0, 1, 1)", new Object[] {uuid});
        db.close();
    }
}
