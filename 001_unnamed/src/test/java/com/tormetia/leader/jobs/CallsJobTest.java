package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.main.MainActivity;
import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ContactRepository4;

/**
 * Job 5: a call from a known contact in the phone's call log is brought into the app, shows in the
 * calls tab's feed under the contact's name, and a tap on it opens the contact's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsJobTest {

    /** The phone's call log: `calls` incoming calls from +1 555 123 4567 (one unless a test says more), an hour apart. */
    public static class PhoneCallLog extends ContentProvider {
        static int calls = 1;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            for (int i = 1; i <= calls; i++) {
                rows.newRow().add(CallLog.Calls.NUMBER, "+15551234567").add(CallLog.Calls.DURATION, 65)
                        .add(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE)
                        .add(CallLog.Calls.DATE, System.currentTimeMillis() - i * 3_600_000L);
            }
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void callFromThePhonesLogShowsInTheFeedAndOpensTheContact() throws Exception {
        MainActivity main = startWithCallFromBob();
        View card = cardOf(main, "Bob Stone");
        assertNotNull(SignedInApp.texts(main).toString(), card);

        card.performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(ContactDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(SignedInApp.openStarted(main));
    }

    /**
     * The feed (no contacts permission) shows the row asking for it; its sort button offers the call sorts, and Missed calls
     * names the sort; its more button offers Multiple selection.
     */
    @Test
    public void theFeedsSortAndMoreMenusShowTheirItems() throws Exception {
        MainActivity main = startWithCallFromBob();
        assertTrue(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains("Allow access to your contacts to see them here"));
        View feed = (View) cardOf(main, "Bob Stone").getParent().getParent().getParent();
        feed.findViewById(R.id.view_sort).performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow sort = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertEquals(List.of("Last activity", "Call history", "Incoming calls", "Outgoing calls", "Missed calls", "Sort date"),
                ContactsTabTest.shownTexts(sort.getContentView()));
        AfterCallTagsTest.clickable(sort.getContentView(), "Missed calls").performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Missed calls", ((TextView) feed.findViewById(R.id.text_sort)).getText().toString());

        feed.findViewById(R.id.view_more).performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow more = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue("the more button opens no menu", more != sort && more.isShowing());
        assertEquals(List.of("Multiple selection"), ContactsTabTest.shownTexts(more.getContentView()));
    }

    /**
     * Signed in, with Bob Stone saved as a personal contact (no workspace yet: no backend here; ContactRepository4),
     * call-log permission granted and the phone's log above; MainActivity opened and run until the feed shows him.
     */
    static MainActivity startWithCallFromBob() throws Exception {
        App app = SignedInApp.signIn("exist");
        app.deps.getUserSettings().setPremium(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.PROCESS_OUTGOING_CALLS);
        Robolectric.setupContentProvider(PhoneCallLog.class, CallLog.AUTHORITY);
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact(UUID.randomUUID().toString(), "Bob Stone", "15551234567", null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 300 && cardOf(main, "Bob Stone") == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        return main;
    }

    /** The app's contacts, as its screens get them injected. */
    static ContactRepository4 contacts(App app) throws Exception {
        return SignedInApp.provided(app, "contactManagerProvider");
    }

    /** The feed card (a list row) showing the text, or null. */
    static View cardOf(Activity main, String text) {
        View view = find(main.getWindow().getDecorView(), text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
