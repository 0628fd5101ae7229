package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.content.Intent;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 14: the menu's Business card row opens the card editor when the user has no card yet; in the
 * editor, Gallery asks the system for an image to use on the card.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardTest {

    @Test
    public void menuOpensTheEditorWhoseGalleryPicksAnImage() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Continue on the congratulations screen
        shadowOf(getMainLooper()).idle();

        main.findViewById(R.id.business_card).performClick(); // the drawer's Business card row
        Intent next = nextStarted(main);
        assertEquals(EditBusinessCardActivity.class.getName(), next.getComponent().getClassName());
        EditBusinessCardActivity editor = Robolectric.buildActivity(EditBusinessCardActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();

        editor.findViewById(R.id.source_gallery).performClick();
        Intent pick = nextStarted(editor);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
    }

    /** The card is looked up off the main thread: waits for the activity the app starts. */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(next);
        return next;
    }
}
