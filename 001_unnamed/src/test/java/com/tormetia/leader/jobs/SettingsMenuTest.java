package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.activity.about.AboutActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.menu.settings.SettingsActivity;
import android.app.Activity;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import unnamed.SettingsMainFragment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 21: the menu's About entry opens the about screen with the app's version and its Terms of use row; Settings opens the settings list. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    @Test
    public void menuOpensAboutAndSettings() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.about).performClick();
        shadowOf(getMainLooper()).idle();
        Activity about = SignedInApp.openStarted(main);
        assertTrue(about instanceof AboutActivity);
        assertTrue(SignedInApp.texts(about).toString(), SignedInApp.texts(about).contains("App version android: 4.9.0"));
        CallsJobTest.cardOf(about, about.getString(R.string.term_of_use)).performClick(); // the Terms of use row
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().endsWith("/terms-of-service"));
        main.findViewById(R.id.settings).performClick();
        shadowOf(getMainLooper()).idle();
        Activity settings = SignedInApp.openStarted(main);
        assertTrue(settings instanceof SettingsActivity);
        assertTrue(((SettingsActivity) settings).getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsMainFragment);
    }
}
