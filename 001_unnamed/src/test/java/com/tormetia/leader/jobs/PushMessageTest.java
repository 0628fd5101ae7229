package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.fcm.CallsFirebaseMessagingService;
import ai.sync.calls.fcm.worker.PushTokenWorker;
import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import androidx.work.ListenableWorker;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import unnamed.ContactRepository4;
import unnamed.PhoneNumberHelper;

/**
 * Job 18 (push): the server's "business-card-message" push - a caller left a message through the user's business card -
 * reaches the app's messaging service, which finds the caller among the contacts and tells the user who wrote what;
 * the device's push token reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /** Sign-in queues PushTokenWorker: it gets the device's FCM token and sends it to the account on the backend. */
    @Test
    public void pushTokenWorkerSendsTheDevicesTokenToTheBackend() throws Exception {
        App app = SignedInApp.signIn("existing");

        assertEquals(ListenableWorker.Result.success(), FilesUpgradeTest.runWorker(app, PushTokenWorker.class));
        Task<String> token = FirebaseMessaging.getInstance().getToken(); // the device's token, as the worker asked for it
        for (int i = 0; i < 300 && !token.isComplete(); i++) {
            Thread.sleep(50);
        }
        String held = backendPushTokens();
        assertTrue(held, held.contains("\"token\":\"" + token.getResult() + "\""));
    }

    @Test
    public void businessCardMessagePushShowsWhoWroteWhat() throws Exception {
        ShadowLog.stream = System.out;
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS);
        bobInWorkspace(app);

        CallsFirebaseMessagingService service = Robolectric.buildService(CallsFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("type", "business-card-message");
        data.putString("phone", "+14155550123");
        data.putString("message", "Please call me back about the quote");
        data.putString("workspace_id", "ws-1");
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        for (int i = 0; i < 300 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertFalse("no notification", shown.isEmpty());
        assertEquals("Bob Stone", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Please call me back about the quote", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    /** The push tokens the backend stand-in holds for the account (Authorization as PushTokenWorker sends it: UserSettings.email). */
    private static String backendPushTokens() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("backend.url") + "stand-in/push_tokens").openConnection();
        c.setRequestProperty("Authorization", "id-token");
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Bob Stone (bob-1, +1 415 555 0123 as the app formats it) in the active workspace ws-1. */
    static void bobInWorkspace(App app) throws Exception {
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        ContactRepository4 contacts = CallsJobTest.contacts(app);
        contacts.getAllContacts().subscribeOn(Schedulers.io()).blockingGet(); // opens the app's database
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath("leader_db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT OR REPLACE INTO workspace (uuid, name, updated_at, created_at, is_personal, member_access_all_contacts) VALUES ('ws-1', 'Ann', 0, 0, 1, 1)");
        db.close();
        // The contact's number as the app keeps it (formatted by its PhoneNumberHelper, as its contact form does).
        PhoneNumberHelper phones = SignedInApp.provided(app, "phoneNumberHelperProvider");
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact("bob-1", "Bob Stone", phones.formatNumber("+14155550123", null), "ws-1"));
    }
}
