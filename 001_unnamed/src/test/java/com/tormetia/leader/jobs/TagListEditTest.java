package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import unnamed.CollabTag;
import unnamed.ContactTagsManager;
import unnamed.SelectableTag;
import unnamed.SubscriptionDc;

/** Job 8: tag list editing in the Tags tab: "Select" shows each tag's edit and delete buttons; a tag is renamed (name, then colour), then deleted. */
@RunWith(RobolectricTestRunner.class)
public class TagListEditTest {

    @Test
    public void aTagIsRenamedThenDeletedInTheTagsTab() throws Exception {
        App app = SignedInApp.signIn("new");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.button).performClick(); // Congratulations: Continue
        idle();
        SuggestedNotesTest.storeWorkspace(app, "ws-1");
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_panel)).setSelectedItemId(R.id.tab_tags);
        idle();
        Fragment tagsTab = main.getSupportFragmentManager().findFragmentByTag("TagListFragment");
        waitForRow(main, "VIP");
        tagsTab.requireView().findViewById(R.id.second_button).performClick(); // "Select"
        idle();
        View row = waitForRow(main, "VIP");
        assertTrue("no edit button on the tag's row", row.findViewById(R.id.tag_edit_button).isShown());
        row.findViewById(R.id.tag_edit_button).performClick();
        idle();
        DialogFragment name = lastDialog(main.getSupportFragmentManager()); // the rename dialog, then the colour dialog
        ((EditText) name.getDialog().findViewById(R.id.suggest_name_edit_text)).setText("Key clients");
        name.getDialog().findViewById(R.id.suggest_add_btn).performClick();
        idle();
        lastDialog(main.getSupportFragmentManager()).getDialog().findViewById(R.id.apply_button).performClick();
        row = waitForRow(main, "Key clients");
        assertFalse(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains("VIP"));

        row.findViewById(R.id.tag_delete_button).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Delete
        for (int i = 0; i < 300 && SignedInApp.texts(main).contains("Key clients"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(SignedInApp.texts(main).toString(), SignedInApp.texts(main).contains("Key clients"));
    }

    @Test
    public void tagsReorderedInTheEditorKeepTheirNewOrderOnSave() throws Exception {
        App app = SignedInApp.signIn("new");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.button).performClick(); // Congratulations: Continue
        idle();
        BoardTest.storeWorkspace(app, "ws-1", new Gson().fromJson( // on a trial: without a plan the save opens the limits screen
                "{\"plan\":\"unlimited_trial\",\"expiration_date\":" + (System.currentTimeMillis() + 86_400_000L) + "}", SubscriptionDc.class));
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();
        tags.createTag(new SelectableTag("", "Lead", "#2196f3", false)).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(List.of("Lead", "VIP"), titles(tags));

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_panel)).setSelectedItemId(R.id.tab_tags);
        idle();
        waitForRow(main, "VIP");
        main.getSupportFragmentManager().findFragmentByTag("TagListFragment").requireView().findViewById(R.id.first_button).performClick(); // "Edit tags"
        idle();
        Activity editor = SignedInApp.openStarted(main);
        idle();
        RecyclerView list = editor.findViewById(R.id.recycler_view);
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(helper, "mCallback");
        RecyclerView.ViewHolder lead = list.findViewHolderForAdapterPosition(0);
        drag.onSelectedChanged(lead, ItemTouchHelper.ACTION_STATE_DRAG); // Lead dragged below VIP and dropped
        drag.onMove(list, lead, list.findViewHolderForAdapterPosition(1));
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        drag.clearView(list, lead);
        idle();
        View save = editor.findViewById(R.id.save_button);
        assertTrue("no save button", save.isShown());
        save.performClick();
        for (int i = 0; i < 100 && titles(tags).get(0).equals("Lead"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(List.of("VIP", "Lead"), titles(tags));
    }

    private static List<String> titles(ContactTagsManager tags) {
        return tags.getTags("ws-1").subscribeOn(Schedulers.io()).blockingGet().stream().map(CollabTag::getTitle).collect(Collectors.toList());
    }

    /** The tag row showing the text, once the list has it. */
    private static View waitForRow(Activity activity, String text) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            found = find(activity.getWindow().getDecorView(), text);
            if (found != null && findRow(found) == null) found = null; // the text stands elsewhere (a filter chip)
        }
        assertTrue(SignedInApp.texts(activity).toString(), found != null);
        return findRow(found);
    }

    private static View findRow(View view) {
        while (view != null && view.findViewById(R.id.tag_edit_button) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) && findRow(view) != null) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog fragment shown last, at any depth of the fragment tree. */
    private static DialogFragment lastDialog(FragmentManager fm) {
        DialogFragment last = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) last = (DialogFragment) f;
            DialogFragment child = lastDialog(f.getChildFragmentManager());
            if (child != null) last = child;
        }
        return last;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(100); }
    }
}
