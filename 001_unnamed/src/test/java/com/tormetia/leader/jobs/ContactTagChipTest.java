package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.tag.editlist.EditTagListActivity;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ContactTagsManager;
import unnamed.SelectableTag;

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
        for (int i = 0; i < 300 && chip == null; i++) { // the screen loads the contact off the main thread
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

    /**
     * Job 8: in Bob's tag editor (the tag chip's screen) a tap on a tag changes his pick, which makes the list editable; a
     * long press on a tag row then adds a new tag: its name, then its colour, and the new tag shows in the list.
     */
    @Test
    public void aLongPressInTheContactsTagEditorAddsATag() throws Exception {
        App app = SignedInApp.signIn("exist");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        MainActivity main = CallsJobTest.startWithCallFromBob();
        SuggestedNotesTest.storeWorkspace(app, "ws-1");
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();
        CallsJobTest.cardOf(main, "Bob Stone").performClick();
        shadowOf(getMainLooper()).idle();
        Activity details = SignedInApp.openStarted(main);
        View chip = null;
        for (int i = 0; i < 300 && chip == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            chip = SearchResultsTest.viewWithText(details.getWindow().getDecorView(), "Edit tag"); // the workspace has a tag
        }
        assertNotNull(SignedInApp.texts(details).toString(), chip);
        chip.performClick();
        shadowOf(getMainLooper()).idle();
        FragmentActivity editor = (FragmentActivity) SignedInApp.openStarted(details);
        View vip = null;
        for (int i = 0; i < 300 && vip == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            vip = AfterCallTagsTest.clickable(editor.getWindow().getDecorView(), "VIP");
        }
        assertNotNull(SignedInApp.texts(editor).toString(), vip);
        vip.performClick(); // picks (or unpicks) VIP for Bob
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        AfterCallTagsTest.clickable(editor.getWindow().getDecorView(), "VIP").performLongClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment name = null;
        for (int i = 0; i < 300 && name == null; i++) { // the tag count is read first
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            for (Fragment f : editor.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) name = (DialogFragment) f;
        }
        assertNotNull("the long press asks for no tag name", name);
        ((EditText) name.getDialog().findViewById(R.id.suggest_name_edit_text)).setText("Key clients");
        name.getDialog().findViewById(R.id.suggest_add_btn).performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment color = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment && f != name) color = (DialogFragment) f;
        assertNotNull("no colour asked", color);
        color.getDialog().findViewById(R.id.apply_button).performClick();
        for (int i = 0; i < 300 && !SignedInApp.texts(editor).contains("Key clients"); i++) { // stored off the main thread, then listed
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(editor).toString(), SignedInApp.texts(editor).contains("Key clients"));
    }
}
