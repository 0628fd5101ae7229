package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.menu.settings.SettingsActivity;
import android.Manifest;
import android.widget.CompoundButton;
import androidx.fragment.app.Fragment;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.LocalSettingsStore;
import unnamed.SettingsCallsFragment;

/** Job 21: Settings' Calls row shows the caller ID and after-call switches; the after-call switch is kept in the settings (on again only with the phone permissions). */
@RunWith(RobolectricTestRunner.class)
public class CallsSettingsTest {

    @Test
    public void callsRowSwitchesTheAfterCallScreen() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Congratulations: Continue
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.settings).performClick();
        shadowOf(getMainLooper()).idle();
        SettingsActivity settings = (SettingsActivity) SignedInApp.openStarted(main);

        settings.findViewById(R.id.calls_layout).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment calls = settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(calls), calls instanceof SettingsCallsFragment);
        assertTrue(SignedInApp.texts(settings).toString(), SignedInApp.texts(settings).contains("Allow making and managing calls"));
        LocalSettingsStore store = SignedInApp.provided(app, "localSettingsStoreProvider");
        CompoundButton afterCall = calls.requireView().findViewById(R.id.second_switch);
        assertTrue(afterCall.isChecked());

        afterCall.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(store.hasCards()); // KEY_AFTER_CALL_AVAILABLE

        afterCall.performClick(); // no phone permissions yet: the switch stays off
        shadowOf(getMainLooper()).idle();
        assertFalse(afterCall.isChecked());
        assertFalse(store.hasCards());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ANSWER_PHONE_CALLS);
        afterCall.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(afterCall.isChecked());
        assertTrue(store.hasCards());
    }
}
