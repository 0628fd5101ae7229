package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.activity.note.NoteActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.notes.PersonalNotesListActivity;
import unnamed.NoteArgs;
import unnamed.NoteType;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Job 10: the menu's Notes entry opens the personal notes list; its add button opens the note
 * editor (NoteActivity with NoteFragment); a note typed and saved there shows in the list, with today's date,
 * and opened again from the list the editor's title shows today's date too.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalNotesTest {

    @Test
    public void aNoteWrittenInTheEditorShowsInThePersonalNotesList() throws Exception {
        SignedInApp.signIn("existing");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.notes).performClick();
        shadowOf(getMainLooper()).idle();
        Activity notes = SignedInApp.openStarted(main);
        assertTrue(notes instanceof PersonalNotesListActivity);
        assertFalse("the notes tab's Add button shows here", notes.findViewById(R.id.addButton).isShown());

        notes.findViewById(R.id.btAddNote).performClick();
        shadowOf(getMainLooper()).idle();
        // NoteLauncher starts the editor from the app's context.
        Intent editorIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), editorIntent.getComponent().getClassName());
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class, editorIntent).setup().get();
        shadowOf(getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.editText)).setText("Bring the contract on Monday");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        for (int i = 0; i < 300 && !editor.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(editor.isFinishing());

        for (int i = 0; i < 300 && !SignedInApp.texts(notes).contains("Bring the contract on Monday"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(notes).toString(), SignedInApp.texts(notes).contains("Bring the contract on Monday"));
        String today = "Added " + new SimpleDateFormat("EEE, MMM dd", Locale.getDefault()).format(new Date());
        assertTrue(today + " in " + SignedInApp.texts(notes), SignedInApp.texts(notes).stream().anyMatch(t -> t.startsWith(today)));

        // The note opened from the list shows today's date in the editor's title.
        RecyclerView list = notes.findViewById(R.id.rvNotes);
        list.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        NoteActivity opened = Robolectric.buildActivity(NoteActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView title = opened.findViewById(R.id.summary_text);
        for (int i = 0; i < 300 && title.getText().length() == 0; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        String day = new SimpleDateFormat("EEE, MMM dd", Locale.getDefault()).format(new Date());
        assertTrue(title.getText().toString(), title.getText().toString().contains(day));
    }

    @Test
    public void aNoteLongerThanTheEditorsLimitOpens() throws Exception { // the editor keeps its first 1000 characters
        SignedInApp.signIn("existing");
        NoteArgs note = new NoteArgs("", "", "x".repeat(1200), null, null, NoteType.PERSONAL);
        NoteActivity editor = Robolectric.buildActivity(NoteActivity.class,
                NoteActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), note)).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(1000, ((EditText) editor.findViewById(R.id.editText)).length());
    }
}
