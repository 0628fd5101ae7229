package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.main.MainActivity;
import ai.sync.calls.tag.editlist.EditTagListActivity;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 7/8: a contact's screen (opened from his call in the feed) shows the tag row's "Add tag" chip, and the chip
 * opens the contact's tag editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTagChipTest {

    @Test
    public void addTagChipOpensTheTagEditor() throws Exception {
        SignedInApp.signIn("exist").deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        MainActivity main = CallsJobTest.startWithCallFromBob();
        CallsJobTest.cardOf(main, "Bob Stone").performClick();
        shadowOf(getMainLooper()).idle();
        Activity details = SignedInApp.openStarted(main);
        View chip = null;
        for (int i = 0; i < 100 && chip == null; i++) { // the screen loads the contact off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            chip = SearchResultsTest.viewWithText(details.getWindow().getDecorView(), "Add tag");
        }
        assertNotNull(SignedInApp.texts(details).toString(), chip);
        chip.performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EditTagListActivity.class.getName(), next.getComponent().getClassName());
    }
}
