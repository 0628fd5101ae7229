package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AlertDialog;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import unnamed.Contact;

/**
 * Job 7: a contact's screen (opened from his call in the feed) deletes the contact from its menu, after
 * the confirmation; the screen closes and the app's contacts no longer hold him.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {

    @Test
    public void contactScreenDeletesTheContact() throws Exception {
        ShadowLog.stream = System.out;
        // As the workspace sync leaves a signed-in account: an active workspace (the app's deletes refresh its data).
        SignedInApp.signIn("exist").deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        MainActivity main = CallsJobTest.startWithCallFromBob();
        CallsJobTest.cardOf(main, "Bob Stone").performClick();
        shadowOf(getMainLooper()).idle();
        Activity details = SignedInApp.openStarted(main);
        for (int i = 0; i < 10; i++) { // the screen loads the contact off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(SignedInApp.texts(details).toString(), SignedInApp.texts(details).containsAll(List.of("Details", "Full report"))); // the page's tabs
        View avatar = details.findViewById(R.id.callerImage);
        assertEquals("his initials fill the header's avatar", avatar.getWidth(), avatar.findViewById(R.id.imageView).getWidth());
        RecyclerView info = details.findViewById(R.id.fragment_contact_info_holder).findViewById(R.id.list);
        assertNotNull("the contact info card's rows are laid out", info.getLayoutManager());

        shadowOf(details).clickMenuItem(R.id.action_delete);
        shadowOf(getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 300 && !details.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(details.isFinishing());
        App app = (App) RuntimeEnvironment.getApplication();
        List<String> names = CallsJobTest.contacts(app).getAllContacts().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet().stream()
                .filter(c -> !c.isDeleted()).map(Contact::getName).toList(); // a delete marks the row until the sync sends it
        assertFalse(names.toString(), names.contains("Bob Stone"));
    }
}
