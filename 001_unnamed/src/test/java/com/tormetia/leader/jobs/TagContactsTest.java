package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.tag.detailslist.TagDetailsListActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import unnamed.CollabBoardUseCase;
import unnamed.ContactTagsManager;
import unnamed.SelectableTag;
import unnamed.Tag;

/**
 * Job 8: a tag's row in the Tags tab counts the user's contact tagged with it and opens the tag's contacts screen, which lists
 * that contact; a long press selects it and the selection bar's Move to puts it in a board list; the contact's row menu offers
 * its items and Call dials the contact; its sort button lists the sorts.
 */
@RunWith(RobolectricTestRunner.class)
public class TagContactsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: the toolbar with the chosen assignee leaves the list its room
    public void aTaggedContactShowsInTheTagsList() throws Exception {
        App app = SignedInApp.signIn("new");
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1"); // as the workspace sync leaves it: active id and its row
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.button).performClick(); // Congratulations: Continue
        idle();
        SuggestedNotesTest.storeWorkspace(app, "ws-1");
        CollabBoardUseCase lists = SignedInApp.provided(app, "collabBoardUseCaseProvider");
        lists.addColumn("Follow up").subscribeOn(Schedulers.io()).blockingGet();
        String uuid = UUID.randomUUID().toString();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact(uuid, "Bob Stone", "", "15551234567", "ws-1", "ann@example.com:ws-1"));
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        Tag vip = tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();
        tags.addTagToContacts(List.of(uuid), vip).subscribeOn(Schedulers.io()).blockingAwait();

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_panel)).setSelectedItemId(R.id.tab_tags);
        idle();
        View row = find(main.getWindow().getDecorView(), "VIP");
        assertTrue(SignedInApp.texts(main).toString(), row != null);
        assertEquals("VIP's contact count", "1", ((TextView) ((View) row.getParent()).findViewById(R.id.tag_counter)).getText().toString());
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        idle();
        Activity details = SignedInApp.openStarted(main);
        assertTrue(details instanceof TagDetailsListActivity);
        for (int i = 0; i < 300 && !SignedInApp.texts(details).contains("Bob Stone"); i++) idle();
        List<String> shown = SignedInApp.texts(details);
        System.out.println("TAG CONTACTS: " + shown);
        assertTrue(shown.toString(), shown.contains("Bob Stone"));
        // The label chips and the "Filter by labels" text are drawn apart.
        View filter = details.findViewById(R.id.tagsHorizontalFilterView);
        Rect label = new Rect(), chips = new Rect();
        assertTrue("the label chips lie over Filter by labels", filter.findViewById(R.id.filterByLabelsView).getGlobalVisibleRect(label)
                && filter.findViewById(R.id.tags).getGlobalVisibleRect(chips) && !Rect.intersects(label, chips));

        // A long press selects Bob: the selection bar's Move to opens the board's lists; Follow up picked, the sheet closed, Bob is in it.
        View bobRow = find(details.getWindow().getDecorView(), "Bob Stone");
        while (!(bobRow.getParent() instanceof RecyclerView)) bobRow = (View) bobRow.getParent();
        bobRow.performLongClick();
        idle();
        ViewGroup bar = details.findViewById(R.id.action_mode_bar);
        assertTrue("a long press selects no contact", bar != null && bar.isShown());
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ActionMenuView) ((ActionMenuView) bar.getChildAt(i)).getMenu().performIdentifierAction(R.id.id_move_to, 0);
        }
        for (int i = 0; i < 300 && !(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog); i++) idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        AfterCallTagsTest.clickable(sheet.getWindow().getDecorView(), "Follow up").performClick();
        sheet.findViewById(R.id.cancel_button).performClick(); // closed, the sheet moves them to the list picked
        for (int i = 0; i < 300 && !inList(lists, "Bob Stone", "Follow up"); i++) idle();
        assertTrue("Move to leaves Bob out of Follow up", inList(lists, "Bob Stone", "Follow up"));

        // The row's menu (its more button): Call dials Bob's number.
        View bob = find(details.getWindow().getDecorView(), "Bob Stone");
        while (bob.findViewById(R.id.more) == null) bob = (View) bob.getParent();
        bob.findViewById(R.id.more).performClick();
        idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue("the row's more button opens no menu", menu != null && menu.isShowing());
        assertEquals(List.of("Call", "Send SMS", "Dont show in app: Leader", "Remove"), ContactsTabTest.shownTexts(menu.getContentView()));
        while (shadowOf(details).getNextStartedActivity() != null) { } // what the screen opened so far
        AfterCallTagsTest.clickable(menu.getContentView(), "Call").performClick();
        idle();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertTrue("Call dials nothing", call != null && Intent.ACTION_CALL.equals(call.getAction()));
        assertEquals("tel:15551234567", call.getDataString());

        // The sort button shows and lists the sorts; Date added, then Done, closes the list; reopened, it marks Date added.
        View sort = details.findViewById(R.id.sortView);
        assertTrue("the sort button is not seen", sort.isShown() && sort.getHeight() > 0);
        sort.performClick();
        idle();
        View sorts = ShadowDialog.getLatestDialog().findViewById(R.id.sort_by_list);
        assertEquals(List.of("Alphabetical", "Last contacted", "Date added", "Custom"), ContactsTabTest.shownTexts(sorts));
        AfterCallTagsTest.clickable(sorts, "Date added").performClick();
        AfterCallTagsTest.clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Done").performClick();
        idle();
        assertTrue("Done leaves the sort list open", !ShadowDialog.getLatestDialog().isShowing());
        sort.performClick();
        idle();
        assertTrue("the picked sort is not kept", AfterCallTagsTest.clickable(ShadowDialog.getLatestDialog().findViewById(R.id.sort_by_list), "Date added").isSelected());

        // Dont show in app, then Continue: Bob is marked not shown (written off the main thread) and leaves the list.
        bob.findViewById(R.id.more).performClick();
        idle();
        AfterCallTagsTest.clickable(shadowOf(app).getLatestPopupWindow().getContentView(), "Dont show in app: Leader").performClick();
        idle();
        AfterCallTagsTest.clickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Continue").performClick();
        idle();
        assertTrue("Dont show in app is not stored", !SignedInApp.texts(details).contains("Bob Stone"));
    }

    private static boolean inList(CollabBoardUseCase lists, String contact, String list) {
        return lists.getContacts().subscribeOn(Schedulers.io()).blockingGet().stream().anyMatch(c -> contact.equals(c.getContact().getName())
                && c.getBoardColumns().stream().anyMatch(l -> list.equals(l.getTitle())));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(100); }
    }
}
