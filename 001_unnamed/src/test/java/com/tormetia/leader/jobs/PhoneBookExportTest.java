package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7, phone-book export: the contact screen's Save asks for the phone-book account (the account picker),
 * then writes the contact into the phone's contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookExportTest {

    /** The phone's contacts: records what the app inserts. */
    public static class PhoneBook extends ContentProvider {
        static final List<ContentValues> inserted = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return new MatrixCursor(projection == null ? new String[] {"_id"} : projection);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return ContentUris.withAppendedId(uri, inserted.size());
        }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void saveWritesTheContactIntoThePhoneBook() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        SignedInApp.signIn("exist").deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        var main = CallsJobTest.startWithCallFromBob();
        CallsJobTest.cardOf(main, "Bob Stone").performClick();
        shadowOf(getMainLooper()).idle();
        Activity details = SignedInApp.openStarted(main);
        idle();

        shadowOf(details).clickMenuItem(R.id.action_save);
        shadowOf(getMainLooper()).idle();
        Intent picker = shadowOf(details).getNextStartedActivityForResult().intent;
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@example.com").putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"));
        idle();

        assertTrue(PhoneBook.inserted.toString(), PhoneBook.inserted.stream().anyMatch(v -> "Bob Stone".equals(
                v.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME))));
        ContentValues name = PhoneBook.inserted.stream().filter(v -> "Bob Stone".equals(
                v.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME))).findFirst().orElseThrow();
        assertEquals("Stone", name.getAsString(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)); // the surname
        assertEquals(details.getString(R.string.contact_was_saved_successfully), ShadowToast.getTextOfLatestToast());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(100); }
    }
}
