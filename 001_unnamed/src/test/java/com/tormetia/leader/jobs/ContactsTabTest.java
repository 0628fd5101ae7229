package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.main.MainActivity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

/** Job 7: the Contacts tab lists the app's contacts (its toolbar menu's CSV import asks for a file); a tap on one opens the contact's screen. */
// Real text measuring and drawing: the tab's import-CSV tip (a Balloon) sizes itself by its text and samples its own
// bitmap for the arrow's colour; with Robolectric's legacy graphics its text has no width and the arrow falls outside it.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    @Test
    public void contactsTabListsTheContactAndOpensHim() throws Exception {
        ShadowLog.stream = System.out;
        SignedInApp.signIn("exist").deps.workspaceRepository().setActiveWorkspaceId("ws-1"); // as the workspace sync leaves it
        MainActivity main = CallsJobTest.startWithCallFromBob(); // Bob Stone saved in the app
        // The tab shows its import-CSV tip (a Balloon whose highlight shakes with repeatCount="infinite"): with frames
        // running on every idle() the looper would never go idle, so frames run only as the clock is advanced.
        ShadowChoreographer.setPaused(true);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_panel)).setSelectedItemId(R.id.tab_contacts);
        View row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            row = CallsJobTest.cardOf(main, "Bob Stone");
        }
        assertNotNull(SignedInApp.texts(main).toString(), row);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ContactListFragment").isVisible());

        // The toolbar's create menu: its Import from a CSV file asks the system for a file.
        main.getSupportFragmentManager().findFragmentByTag("ContactListFragment").requireView().findViewById(R.id.options_button).performClick();
        shadowOf(getMainLooper()).idle();
        TextView importCsv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_action_import_from_csv);
        assertEquals(main.getString(R.string.import_from_csv), importCsv.getText().toString());
        importCsv.performClick();
        shadowOf(getMainLooper()).idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        row.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(ContactDetailsActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
    }
}
