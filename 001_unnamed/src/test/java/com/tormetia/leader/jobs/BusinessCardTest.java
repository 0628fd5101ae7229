package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 14: the menu's Business card row opens the card editor when the user has no card yet; in the
 * editor, Gallery asks the system for an image, and the picked image goes on to the crop screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardTest {

    @Test
    public void theEditorIsRecreated() throws Exception { // as on rotation: the restored form asks the editor for its injector
        SignedInApp.signIn("new");
        EditBusinessCardActivity editor = Robolectric.buildActivity(EditBusinessCardActivity.class,
                EditBusinessCardActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup().recreate().get();
        shadowOf(getMainLooper()).idle();
        assertNotNull(editor.findViewById(R.id.source_gallery));
    }

    @Test
    public void menuOpensTheEditorWhoseGalleryImageGoesToCropping() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Continue on the congratulations screen
        shadowOf(getMainLooper()).idle();

        main.findViewById(R.id.business_card).performClick(); // the drawer's Business card row
        Intent next = nextStarted(main);
        assertEquals(EditBusinessCardActivity.class.getName(), next.getComponent().getClassName());
        EditBusinessCardActivity editor = Robolectric.buildActivity(EditBusinessCardActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        // The intro shown over the new card's form holds the taps meant for the form beneath it; Let's start closes it.
        View intro = null;
        for (int i = 0; i < 300 && (intro = editor.findViewById(R.id.actionButton)) == null; i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(50); }
        assertNotNull("no intro", intro);
        View gallery = editor.findViewById(R.id.source_gallery);
        int[] at = new int[2];
        gallery.getLocationInWindow(at);
        while (shadowOf(editor).getNextStartedActivityForResult() != null) { } // the menu's start of the editor
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + gallery.getWidth() / 2f, at[1] + gallery.getHeight() / 2f, 0));
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        intro.performClick();
        shadowOf(getMainLooper()).idle();

        editor.findViewById(R.id.source_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(editor).getNextStartedActivity(); // the same request, in the plain list

        // The gallery answers with an image file; the editor sends it on to cropping (UCrop).
        File image = new File(app.getFilesDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent crop = nextStarted(editor);
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
    }

    /** The card and the image are handled off the main thread: waits for the activity the app starts. */
    static Intent nextStarted(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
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
