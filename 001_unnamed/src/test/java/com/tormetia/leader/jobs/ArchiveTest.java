package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.archive.list.ArchivedContactListActivity;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;
import androidx.appcompat.app.AlertDialog;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 7: a contact archived from his call card's menu (after the confirmation) shows in the archive screen, which the
 * search screen's archive button opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

    @Test
    public void archivedContactShowsInTheArchive() throws Exception {
        App app = SignedInApp.signIn("exist");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        MainActivity main = CallsJobTest.startWithCallFromBob();
        CallsJobTest.cardOf(main, "Bob Stone").findViewById(R.id.more).performClick(); // the card's menu
        shadowOf(getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.menu_archive).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        boolean archived = false;
        for (int i = 0; i < 300 && !archived; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            archived = CallsJobTest.contacts(app).getAllContacts().subscribeOn(Schedulers.io()).blockingGet().stream()
                    .anyMatch(c -> c.getName().equals("Bob Stone") && c.isArchived());
        }
        assertTrue("Bob was not archived", archived);

        main.findViewById(R.id.search_tv).performClick(); // the main toolbar's search, as SearchResultsTest opens it
        shadowOf(getMainLooper()).idle();
        Activity search = SignedInApp.openStarted(main);
        View archiveButton = null;
        for (int i = 0; i < 300 && (archiveButton == null || !archiveButton.isShown()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            archiveButton = search.findViewById(R.id.archive_button);
        }
        archiveButton.performClick();
        shadowOf(getMainLooper()).idle();
        Activity archive = SignedInApp.openStarted(search);
        assertTrue(archive instanceof ArchivedContactListActivity);
        for (int i = 0; i < 300 && !SignedInApp.texts(archive).contains("Bob Stone"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(archive).toString(), SignedInApp.texts(archive).contains("Bob Stone"));
    }
}
