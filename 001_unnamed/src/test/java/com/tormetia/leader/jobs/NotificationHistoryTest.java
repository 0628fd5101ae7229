package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.notifications_history.ui.NotificationsActivity;
import ai.sync.calls.stream.workspace.ui.WorkspaceActivity;
import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import unnamed.BCNotification;
import unnamed.CallInfoArgs;
import unnamed.NotificationDataItemType;
import unnamed.NotificationRepository;
import unnamed.NotificationSyncRepository;
import unnamed.NotificationType;
import unnamed.SyncStatus;

/** Job 19: the main screen's toolbar bell opens the notification history; a tap on a shown notification marks it read and opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHistoryTest {

    @Test
    public void bellOpensNotificationHistory() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.notifications_indicator).performClick(); // the toolbar bell: MainViewModel -> the router
        shadowOf(getMainLooper()).idle();
        Activity history = SignedInApp.openStarted(main);
        assertTrue(history instanceof NotificationsActivity);
        // No notifications yet; the list starts with the row asking for the notification permission.
        assertTrue(SignedInApp.texts(history).toString(), SignedInApp.texts(history).contains("Allow notifications"));
    }

    /** Notifications the sync brings are shown; a tap on each (OnClickBroadcastReceiver) marks it read and opens its own screen. */
    @Test
    public void aTapOnANotificationMarksItReadAndOpensItsScreen() throws Exception {
        App app = SignedInApp.signIn("existing");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        CallsJobTest.contacts(app).getAllContacts().subscribeOn(Schedulers.io()).blockingGet(); // opens the app's database
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("INSERT OR REPLACE INTO workspace (uuid, name, updated_at, created_at, is_personal, member_access_all_contacts) VALUES ('ws-1', 'Ann', 0, 0, 0, 1)");
        }
        // What the stream sync does with unread notifications after the first sync: store them and show them
        // (a contact's, the workspace's, one of a type this version doesn't know).
        long now = System.currentTimeMillis();
        NotificationSyncRepository sync = SignedInApp.provided(app, "notificationSyncRepositoryProvider");
        sync.syncEntities(List.of(
                new BCNotification("n-1", NotificationType.COLLAB_NEED_UPGRADE, false, now, now, null,
                        NotificationDataItemType.CONTACT, "c-1", SyncStatus.Companion.create(now)),
                new BCNotification("n-2", NotificationType.COLLAB_NEED_UPGRADE, false, now, now, null,
                        NotificationDataItemType.WORKSPACE, "ws-1", SyncStatus.Companion.create(now)),
                new BCNotification("n-3", NotificationType.NOT_SUPPORTED, false, now, now, null,
                        NotificationDataItemType.NOT_SUPPORTED, null, SyncStatus.Companion.create(now))), "ws-1", false)
                .subscribeOn(Schedulers.io()).blockingAwait();
        NotificationRepository notifications = SignedInApp.provided(app, "notificationRepositoryProvider");
        assertEquals(3, (int) notifications.observeCount("ws-1").subscribeOn(Schedulers.io()).blockingFirst()); // the bell's count
        ShadowNotificationManager shown = shadowOf(app.getSystemService(NotificationManager.class));
        assertEquals(3, shown.getAllNotifications().size());

        // The first one opens its contact's page and only it is read; the second then opens the workspace.
        Intent opened = tap(app, notifications, shown.getNotification("collab_need_upgrade", "n-1".hashCode()), 2);
        assertEquals(new ComponentName(app, ContactDetailsActivity.class), opened.getComponent());
        assertEquals("c-1", ((CallInfoArgs) opened.getParcelableExtra("call_info")).getContactUuid());
        assertEquals(List.of("n-1"), read(notifications));
        opened = tap(app, notifications, shown.getNotification("collab_need_upgrade", "n-2".hashCode()), 1);
        assertEquals(new ComponentName(app, WorkspaceActivity.class), opened.getComponent());
        assertEquals(List.of("n-1", "n-2"), read(notifications));
    }

    /** The system's send of a shown notification's tap; the screen it opens, once the unread count is down to unread. */
    private static Intent tap(App app, NotificationRepository notifications, Notification notification, int unread) throws Exception {
        notification.contentIntent.send();
        Intent opened = null;
        for (int i = 0; i < 300 && (opened == null || notifications.observeCount("ws-1").subscribeOn(Schedulers.io()).blockingFirst() > unread); i++) {
            shadowOf(getMainLooper()).idle();
            if (opened == null) opened = shadowOf(app).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(opened);
        assertEquals(unread, (int) notifications.observeCount("ws-1").subscribeOn(Schedulers.io()).blockingFirst());
        return opened;
    }

    private static List<String> read(NotificationRepository notifications) {
        return notifications.getNotifications("ws-1").subscribeOn(Schedulers.io()).blockingGet().stream()
                .filter(BCNotification::isRead).map(BCNotification::getUuid).sorted().collect(Collectors.toList());
    }

    /** A shown notification's more button opens its menu, whose Delete takes the notification off the list. */
    @Test
    public void aNotificationsMenuDeletesIt() throws Exception {
        App app = SignedInApp.signIn("existing");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        CallsJobTest.contacts(app).getAllContacts().subscribeOn(Schedulers.io()).blockingGet(); // opens the app's database
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("INSERT OR REPLACE INTO workspace (uuid, name, updated_at, created_at, is_personal, member_access_all_contacts) VALUES ('ws-1', 'Ann', 0, 0, 0, 1)");
        }
        long now = System.currentTimeMillis();
        NotificationSyncRepository sync = SignedInApp.provided(app, "notificationSyncRepositoryProvider");
        sync.syncEntities(List.of(new BCNotification("n-1", NotificationType.COLLAB_NEED_UPGRADE, false, now, now, null,
                NotificationDataItemType.WORKSPACE, "ws-1", SyncStatus.Companion.create(now))), "ws-1", false)
                .subscribeOn(Schedulers.io()).blockingAwait();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        if (main.getSupportFragmentManager().findFragmentByTag("CallFragmentTag") == null) {
            main.findViewById(R.id.button).performClick(); // Congratulations -> Continue
            shadowOf(getMainLooper()).idle();
        }
        main.findViewById(R.id.notifications_indicator).performClick();
        shadowOf(getMainLooper()).idle();
        Activity history = SignedInApp.openStarted(main);
        View more = null;
        for (int i = 0; i < 300 && (more == null || !more.isShown()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            more = history.findViewById(R.id.more_button);
        }
        assertTrue(SignedInApp.texts(history).toString(), more != null && more.isShown());
        more.performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue("the more button opens no menu", menu != null && menu.isShowing());
        assertEquals(List.of("Delete"), ContactsTabTest.shownTexts(menu.getContentView()));
        AfterCallTagsTest.clickable(menu.getContentView(), "Delete").performClick();
        for (int i = 0; i < 300 && history.findViewById(R.id.more_button) != null && history.findViewById(R.id.more_button).isShown(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        View left = history.findViewById(R.id.more_button);
        assertTrue(SignedInApp.texts(history).toString(), left == null || !left.isShown());
    }
}
