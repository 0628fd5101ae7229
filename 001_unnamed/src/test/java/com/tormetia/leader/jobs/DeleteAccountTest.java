package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.welcome.WelcomeActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.menu.settings.SettingsActivity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.fragment.app.Fragment;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.DeleteAccountFragment;

/** Job 21: Settings -> General -> Delete account; typing DELETE and confirming deletes the account and leaves for the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void generalRowDeletesTheAccount() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = BusinessCardViewTest.mainScreenOnWifi(app);
        main.findViewById(R.id.settings).performClick();
        shadowOf(getMainLooper()).idle();
        SettingsActivity settings = (SettingsActivity) SignedInApp.openStarted(main);
        settings.findViewById(R.id.general_layout).performClick();
        Fragment shown = null;
        for (int i = 0; i < 300 && (settings.findViewById(R.id.save_layout) == null
                || !settings.findViewById(R.id.save_layout).hasOnClickListeners()); i++) idle(); // the row is live once the account shows
        settings.findViewById(R.id.save_layout).performClick(); // the account's "Delete account" row
        for (int i = 0; i < 300 && !(shown instanceof DeleteAccountFragment); i++) {
            idle();
            shown = settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        }
        assertTrue(String.valueOf(shown), shown instanceof DeleteAccountFragment);
        assertTrue(SignedInApp.texts(settings).toString(), SignedInApp.texts(settings).contains("Please type delete to confirm: DELETE"));

        ((EditText) settings.findViewById(R.id.confirmation_edit_text)).setText("DELETE");
        settings.findViewById(R.id.deleteButton).performClick();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            idle();
            next = shadowOf(settings).getNextStartedActivity();
        }
        assertNotNull(String.valueOf(ShadowToast.getTextOfLatestToast()), next); // the toast tells a failed delete
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        ViewGroup progress = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        assertTrue("the progress dialog shows its spinner", progress.getChildAt(0) instanceof ProgressBar);
    }

    private static void idle() throws InterruptedException {
        shadowOf(getMainLooper()).idle();
        Thread.sleep(50);
    }
}
