package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.calls.info.contact.edit.EditContactActivity;
import ai.sync.calls.dialer.feature.dialpad.DialpadActivity;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.content.Intent;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * Job 5, the dialer: the main screen's dial button opens the dialpad, which suggests the recent caller (Bob Stone, from
 * the phone's call log); a typed number that matches no contact shows the add-to-contact row, and the call button
 * dials that number; the pad's add-contact button opens the contact form with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone-sized window: the suggestions list sits above the pad
public class DialerTest {

    @Test
    public void dialButtonOpensTheDialpadWhichSuggestsAndDials() throws Exception {
        MainActivity main = CallsJobTest.startWithCallFromBob();
        main.findViewById(R.id.actionButton).performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertNotNull(next);
        assertEquals(DialpadActivity.class.getName(), next.getComponent().getClassName());
        Activity dialpad = SignedInApp.openStarted(main);
        waitFor(dialpad, "Bob Stone");
        assertTrue(SignedInApp.texts(dialpad).toString(), SignedInApp.texts(dialpad).contains("Bob Stone"));

        for (int key : new int[] {R.id.dialpad_9, R.id.dialpad_9, R.id.dialpad_8, R.id.dialpad_7}) {
            dialpad.findViewById(key).performClick();
        }
        waitFor(dialpad, "Add to a contact");
        List<String> texts = SignedInApp.texts(dialpad);
        assertTrue(texts.toString(), texts.contains("Add to a contact"));

        dialpad.findViewById(R.id.addContactButton).performClick(); // the pad's own add-contact button: a new contact with the number
        Intent add = null;
        for (int i = 0; i < 300 && add == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            add = shadowOf(dialpad).getNextStartedActivity();
        }
        assertNotNull("no contact form", add);
        assertEquals(EditContactActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("9987", add.getStringExtra("EXTRA_CONTACT_PHONE_NUMBER").replaceAll("[^0-9]", ""));

        ShadowSettings.setCanDrawOverlays(true); // what the app's call permission check asks for
        dialpad.findViewById(R.id.callButton).performClick();
        Intent call = null;
        for (int i = 0; i < 300 && call == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            call = shadowOf(dialpad).getNextStartedActivity();
        }
        assertNotNull("no call intent", call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("9987", call.getData().getSchemeSpecificPart().replaceAll("[^0-9]", ""));

        android.widget.ImageView backspace = dialpad.findViewById(R.id.backspaceButton); // shown beside the number
        assertNotNull(backspace.getDrawable());
        backspace.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("998", ((android.widget.TextView) dialpad.findViewById(R.id.numberInput)).getText().toString().replaceAll("[^0-9]", ""));
    }

    /** The pad's bottom-right key, labelled "#", types '#' into the number. */
    @Test
    public void poundKeyTypesPound() throws Exception {
        MainActivity main = CallsJobTest.startWithCallFromBob();
        main.findViewById(R.id.actionButton).performClick();
        shadowOf(getMainLooper()).idle();
        Activity dialpad = SignedInApp.openStarted(main);
        dialpad.findViewById(R.id.dialpad_1).performClick();
        dialpad.findViewById(R.id.dialpad_Plus).performClick();
        shadowOf(getMainLooper()).idle();
        String number = ((android.widget.TextView) dialpad.findViewById(R.id.numberInput)).getText().toString();
        assertTrue(number, number.endsWith("#"));
    }

    private static void waitFor(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 300 && !SignedInApp.texts(activity).contains(text); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
