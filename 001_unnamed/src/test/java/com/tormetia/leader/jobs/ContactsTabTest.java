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
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

/**
 * Job 7: the Contacts tab lists the app's contacts; a tap on one opens the contact's screen; its options menu offers
 * Multiple selection and Import from a CSV file, which asks for the file.
 */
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
        for (int i = 0; i < 300 && row == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            row = CallsJobTest.cardOf(main, "Bob Stone");
        }
        assertNotNull(SignedInApp.texts(main).toString(), row);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("ContactListFragment").isVisible());

        row.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(ContactDetailsActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsMenuImportFromCsvAsksForTheFile() throws Exception {
        SignedInApp.signIn("exist").deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        MainActivity main = CallsJobTest.startWithCallFromBob();
        ShadowChoreographer.setPaused(true); // the tab's import-CSV tip shakes forever (see above)
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_panel)).setSelectedItemId(R.id.tab_contacts);
        Fragment tab = null;
        for (int i = 0; i < 300 && (tab == null || tab.getView() == null); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            tab = main.getSupportFragmentManager().findFragmentByTag("ContactListFragment");
        }
        for (int i = 0; i < 300 && shadowOf(main.getApplication()).getLatestPopupWindow() == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the tab's import-CSV tip shows first
        }
        tab.requireView().findViewById(R.id.options_button).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        PopupWindow menu = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue("the options button opens no menu", menu != null && menu.isShowing());
        assertEquals(List.of("Multiple selection", "Import from a CSV file"), shownTexts(menu.getContentView()));

        while (shadowOf(main).getNextStartedActivity() != null) { } // what the start opened
        AfterCallTagsTest.clickable(menu.getContentView(), "Import from a CSV file").performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(!menu.isShowing());
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertNotNull("Import from a CSV file asks for no file", picker);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** The texts of the shown text views under the view, in order (a popup menu's items). */
    static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
