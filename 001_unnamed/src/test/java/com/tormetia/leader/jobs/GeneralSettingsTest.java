package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.menu.settings.SettingsActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.fragment.app.Fragment;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.CallsFragment;
import unnamed.SettingsMainFragment;

/** Job 21: Settings' General row shows the account's name and email; a name typed there is kept as the account's new name. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {

    @Test
    public void generalRowShowsAndRenamesTheAccount() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Congratulations: Continue
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.settings).performClick();
        shadowOf(getMainLooper()).idle();
        SettingsActivity settings = (SettingsActivity) SignedInApp.openStarted(main);

        settings.findViewById(R.id.general_layout).performClick();
        idle();
        Fragment general = settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(general), general instanceof CallsFragment);
        List<String> shown = SignedInApp.texts(settings);
        System.out.println("GENERAL: " + shown);
        assertTrue(shown.toString(), shown.contains("ann@example.com"));
        assertTrue(shown.toString(), shown.contains("Ann"));

        ((EditText) general.requireView().findViewById(R.id.name_edit_text)).setText("Ann Smith");
        ViewGroup toolbar = general.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) child.performClick(); // the back arrow
        }
        idle();
        assertEquals("Ann Smith", app.deps.getUserSettings().getUserName());
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsMainFragment);
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(100); }
    }
}
