package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.aftercall.AfterCallActivity;
import ai.sync.calls.aftercall.message.edit.EditMessagesActivity;
import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;
import unnamed.PermissionState;
import unnamed.SendSmsInputDialogFragment;
import unnamed.SimCardManager;

/**
 * Jobs 6/9/13, after the call: when a call from a known caller ends, the after-call screen's Reminder tab stores a
 * call-back task with a reminder for the caller, its SMS tab texts a message template to the caller, and the tab's
 * Custom entry opens the templates' editor, where a new template is added.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterCallRemindMessageTest {

    @Test
    public void theReminderTabSetsACallBackReminderForTheCaller() throws Exception {
        App app = SignedInApp.signIn("existing");
        AfterCallActivity screen = AfterCallTaskBlockTest.afterACallFromBob(app, () -> { });
        AfterCallTaskBlockTest.click(screen, "Reminder");
        AfterCallTaskBlockTest.click(screen, "1 h");

        callBackReminderIn1h(app);
        for (int i = 0; i < 300 && !"Reminder set".equals(ShadowToast.getTextOfLatestToast()); i++) idle(1);
        assertEquals("Reminder set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSetReminderTappedAgainIsRemoved() throws Exception {
        App app = SignedInApp.signIn("existing");
        AfterCallActivity screen = AfterCallTaskBlockTest.afterACallFromBob(app, () -> { });
        AfterCallTaskBlockTest.click(screen, "Reminder");
        AfterCallTaskBlockTest.click(screen, "1 h");
        callBackReminderIn1h(app);
        AfterCallTaskBlockTest.click(screen, "1 h"); // the selected time, tapped again, cancels the reminder
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        long left = 1;
        for (int i = 0; i < 300 && left > 0; i++) {
            idle(1);
            left = DatabaseUtils.longForQuery(db, "SELECT count(*) FROM reminder JOIN task ON reminder.task_id = task.uuid WHERE task.relation_id = 'c-1'", null);
        }
        db.close();
        assertEquals(0, left);
    }

    @Test
    public void theSmsTabTextsATemplateToTheCaller() throws Exception {
        App app = SignedInApp.signIn("existing");
        AfterCallActivity screen = AfterCallTaskBlockTest.afterACallFromBob(app, () -> { });
        // the phone's SIM, read once the SIM permissions are granted; the message goes out through it
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf(app).grantPermissions(PermissionState.Permissions.getSmsPermissions());
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setNumber("+15550001111").buildSubscriptionInfo());
        ((SimCardManager) SignedInApp.provided(app, "simCardManagerProvider")).syncSims();
        AfterCallTaskBlockTest.click(screen, "SMS");
        AfterCallTaskBlockTest.click(screen, "I'm in a meeting. I'll call you later.");

        SendSmsInputDialogFragment sms = null;
        for (int i = 0; i < 300 && (sms = find(screen.getSupportFragmentManager())) == null; i++) idle(1);
        assertNotNull("no SMS dialog: " + SignedInApp.texts(screen) + " toast: " + ShadowToast.getTextOfLatestToast(), sms);
        DialogActionExtKt.getActionButton((MaterialDialog) sms.requireDialog(), WhichButton.POSITIVE).performClick();

        String sent = null;
        for (int i = 0; i < 300 && sent == null; i++) {
            idle(1);
            ShadowSmsManager manager = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
            if (manager.getLastSentTextMessageParams() != null)
                sent = manager.getLastSentTextMessageParams().getDestinationAddress().replaceAll("\\D", "") + " "
                        + manager.getLastSentTextMessageParams().getText();
            else if (manager.getLastSentMultipartTextMessageParams() != null)
                sent = manager.getLastSentMultipartTextMessageParams().getDestinationAddress().replaceAll("\\D", "") + " "
                        + String.join("", manager.getLastSentMultipartTextMessageParams().getParts());
        }
        assertNotNull("nothing sent; toast: " + ShadowToast.getTextOfLatestToast(), sent);
        assertEquals("15551230000 I'm in a meeting. I'll call you later.", sent);
    }

    @Test
    public void theSmsTabsCustomEntryOpensTheTemplateEditor() throws Exception {
        App app = SignedInApp.signIn("existing");
        AfterCallActivity screen = AfterCallTaskBlockTest.afterACallFromBob(app, () -> { });
        AfterCallTaskBlockTest.click(screen, "SMS");
        AfterCallTaskBlockTest.click(screen, "Custom");
        Intent open = null;
        for (int i = 0; i < 300 && open == null; i++) {
            idle(1);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && EditMessagesActivity.class.getName().equals(next.getComponent().getClassName())) open = next;
        }
        assertNotNull("the template editor was not opened", open);
        EditMessagesActivity editor = Robolectric.buildActivity(EditMessagesActivity.class, open).setup().get();
        idle(10);
        assertTrue(SignedInApp.texts(editor).toString(), SignedInApp.texts(editor).contains("Message templates")); // its title
        editor.findViewById(R.id.addButton).performClick();
        idle(5);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog for a new message", dialog);
        EditText field = findEditText(dialog.getWindow().getDecorView());
        field.setText("Back at my desk at 3 pm.");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        boolean shown = false;
        for (int i = 0; i < 300 && !shown; i++) {
            idle(1);
            shown = SignedInApp.texts(editor).contains("Back at my desk at 3 pm.");
        }
        assertTrue(SignedInApp.texts(editor).toString(), shown);
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SendSmsInputDialogFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof SendSmsInputDialogFragment) return (SendSmsInputDialogFragment) f;
            SendSmsInputDialogFragment child = find(f.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }

    /** Waits for Bob's stored "Call back" task with its reminder, due within the hour's last ten minutes; its time in ms. */
    static long callBackReminderIn1h(App app) throws Exception {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        String saved = null;
        long at = 0;
        for (int i = 0; i < 300 && saved == null; i++) {
            idle(1);
            try (Cursor c = db.rawQuery("SELECT task.title, reminder.date FROM task JOIN reminder ON reminder.task_id = task.uuid"
                    + " WHERE task.relation_id = ? AND task.relation_type = 'contact'", new String[] {"c-1"})) {
                if (c.moveToFirst()) {
                    saved = c.getString(0);
                    at = c.getLong(1);
                }
            }
        }
        db.close();
        assertEquals("Call back", saved);
        long remindAt = at > 100_000_000_000L ? at : at * 1000;
        long hour = remindAt - System.currentTimeMillis();
        assertTrue("reminder in " + hour + " ms", hour > 50 * 60_000L && hour <= 60 * 60_000L);
        return remindAt;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
