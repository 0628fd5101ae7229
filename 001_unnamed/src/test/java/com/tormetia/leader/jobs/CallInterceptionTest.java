package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.callinterceptor.ICEDuringCallService;
import ai.sync.calls.callinterceptor.callscreeningservice.CallsAiCallScreeningService;
import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.shadows.ShadowToast;
import unnamed.ContactRepository4;

/**
 * Job 6: the app's call screening service, as the phone hands it incoming calls: a caller the user has blocked is
 * rejected and the user is told ("Call blocked"); any other caller is let through and the during-call service starts
 * for that number; once unblocked from the notification, the caller's calls go through again.
 */
@RunWith(RobolectricTestRunner.class)
public class CallInterceptionTest {

    @Test
    public void blockedCallerIsRejectedAndOtherCallsStartTheDuringCallService() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS);
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        ContactRepository4 contacts = CallsJobTest.contacts(app);
        contacts.getAllContacts().subscribeOn(Schedulers.io()).blockingGet(); // opens the app's database
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath("leader_db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT OR REPLACE INTO workspace (uuid, name, updated_at, created_at, is_personal, member_access_all_contacts) VALUES ('ws-1', 'Ann', 0, 0, 1, 1)");
        db.close();
        contacts.saveContactToWorkspace(SyncRoundTripTest.contact("spam-1", "Spam Caller", "15551230000", "ws-1"), false, "ws-1")
                .andThen(contacts.setSpammer("spam-1", true)) // the user blocked this caller
                .subscribeOn(Schedulers.io()).blockingAwait();

        CallsAiCallScreeningService screening = Robolectric.buildService(CallsAiCallScreeningService.class).create().get();
        CallScreeningService.CallResponse allowed = screen(screening, "+15559870000");
        assertFalse(allowed.getDisallowCall());
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && started.getComponent() == null) { // Firebase Messaging's new-token event for the app's service
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(ICEDuringCallService.class.getName(), started.getComponent().getClassName());
        assertEquals("+15559870000", started.getStringExtra("EXTRA_DETECTED_PHONE_NUMBER"));

        CallScreeningService.CallResponse rejected = screen(screening, "+15551230000");
        assertTrue(rejected.getDisallowCall());
        assertTrue(rejected.getRejectCall());
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Call blocked", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // The notification's Unblock caller unblocks him: the notification goes and his next call is let through.
        Notification.Action unblock = shown.get(0).actions[0];
        assertEquals("Unblock caller", unblock.title.toString());
        unblock.actionIntent.send();
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Caller unblocked", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertFalse(screen(screening, "+15551230000").getDisallowCall());
    }

    private static Call.Details incoming(String number) {
        return CallDetailsBuilder.newBuilder().setHandle(Uri.fromParts("tel", number, null))
                .setCallDirection(Call.Details.DIRECTION_INCOMING).build();
    }

    /** An incoming call from this number handed to the screening service; its answer, once its contact lookup is done. */
    private static CallScreeningService.CallResponse screen(CallsAiCallScreeningService screening, String number) throws Exception {
        Call.Details call = incoming(number);
        screening.onScreenCall(call);
        ShadowCallScreeningService shadow = shadowOf(screening);
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            if (shadow.getLastRespondToCallInput().isPresent() && shadow.getLastRespondToCallInput().get().getCallDetails() == call) {
                return shadow.getLastRespondToCallInput().get().getCallResponse();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer for " + number);
    }
}
