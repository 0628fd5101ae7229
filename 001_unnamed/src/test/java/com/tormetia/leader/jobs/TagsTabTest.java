package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.EditTagListFragment;
import unnamed.TagListFragment;

/** Job 8: the Tags tab lists the workspace's tags; a tag made in its tag editor (name, then colour) shows there. */
@RunWith(RobolectricTestRunner.class)
public class TagsTabTest {

    @Test
    public void tagMadeInTheEditorShowsInTheTagsTab() throws Exception {
        App app = SignedInApp.signIn("new");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1"); // as the workspace sync leaves it: active id and its row
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.button).performClick(); // Congratulations: Continue
        idle();
        storeWorkspace(app, "ws-1"); // the calls tab has opened the app's database by now
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_panel)).setSelectedItemId(R.id.tab_tags);
        idle();
        Fragment tags = main.getSupportFragmentManager().findFragmentByTag("TagListFragment");
        assertTrue(tags instanceof TagListFragment);
        assertTrue(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains("No tags yet"));

        tags.requireView().findViewById(R.id.first_button).performClick(); // "Edit tags" opens the tag list editor
        idle();
        FragmentActivity editor = (FragmentActivity) SignedInApp.openStarted(main);
        EditTagListFragment list = (EditTagListFragment) editor.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        list.viewModel.onAddClicked(); // the list's add action: asks for the new tag's name, then its colour
        idle();
        DialogFragment name = lastDialog(editor);
        ((EditText) name.getDialog().findViewById(R.id.suggest_name_edit_text)).setText("VIP");
        name.getDialog().findViewById(R.id.suggest_add_btn).performClick();
        idle();
        lastDialog(editor).getDialog().findViewById(R.id.apply_button).performClick();
        idle();
        idle(); // the new tag is stored on the io thread and the list reloads
        assertTrue(SignedInApp.texts(editor).toString(), SignedInApp.texts(editor).contains("VIP"));

        editor.finish();
        idle();
        assertTrue(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains("VIP"));
    }

    private static DialogFragment lastDialog(FragmentActivity activity) {
        DialogFragment last = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) last = (DialogFragment) f;
        }
        return last;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(100); }
    }

    private static void storeWorkspace(App app, String uuid) {
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath("leader_db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT OR REPLACE INTO workspace (uuid, name, updated_at, created_at, is_personal, member_access_all_contacts) VALUES (?, 'Ann', 0, 0, 1, 1)", new Object[] {uuid});
        db.close();
    }
}
