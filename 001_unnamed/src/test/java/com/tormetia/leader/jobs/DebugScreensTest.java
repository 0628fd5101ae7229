package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 24: the menu's test-screen entry opens the debug list; Create calls stores test calls in the call log. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @Test
    public void debugCreateCallsStoresCalls() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.test_screen).performClick();
        shadowOf(getMainLooper()).idle();
        Activity debug = SignedInApp.openStarted(main);
        click(debug.getWindow().getDecorView(), "Create calls");
        Activity create = SignedInApp.openStarted(debug);
        ((TextView) create.findViewById(R.id.calls_count)).setText("3");
        create.findViewById(R.id.call_generate).performClick();
        TextView status = create.findViewById(R.id.call_generate);
        for (int i = 0; i < 300 && !status.getText().toString().startsWith("Created"); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Created 3 calls", status.getText().toString());
    }

    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            shadowOf(getMainLooper()).idle();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
