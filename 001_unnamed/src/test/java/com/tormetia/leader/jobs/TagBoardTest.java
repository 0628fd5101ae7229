package com.tormetia.leader.jobs;

import static com.tormetia.leader.jobs.BoardTest.columnShowing;
import static com.tormetia.leader.jobs.BoardTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.CallFragment;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.tag.editlist.EditTagListActivity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import com.woxthebox.draglistview.BoardView;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.CollabTag;
import unnamed.ContactTagsManager;
import unnamed.SelectableTag;
import unnamed.Tag;
import unnamed.TagBoardFragment;

/**
 * Jobs 8/11: a link to a tag's column (MainActivity's extra_tab TAGS + extra_column_id) opens the Tags tab's board with a
 * column per tag and the tagged contact's card; dragging the "VIP" column over "Lead" (a long press on its header)
 * reorders the stored tags and the contact keeps its tag; the column's menu offers its items and Edit tag opens the tag
 * editor, as does the board's Add tag header.
 */
@RunWith(RobolectricTestRunner.class)
public class TagBoardTest {

    @Test
    public void theTagBoardShowsTheTagsAndAContactKeepsItsTagWhenTheTagsAreReordered() throws Exception {
        App app = SignedInApp.signIn("new");
        app.deps.getUserSettings().setPremium(true);
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle(10);
        main.findViewById(R.id.button).performClick(); // Congratulations: Continue
        idle(10);
        SuggestedNotesTest.storeWorkspace(app, "ws-1");
        String bob = UUID.randomUUID().toString();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact(bob, "Bob Stone", "", "15551234567", "ws-1", "ann@example.com:ws-1"));
        ContactTagsManager tags = SignedInApp.provided(app, "contactTagsManagerProvider");
        Tag vip = tags.createTag(new SelectableTag("", "VIP", "#ff5722", false)).subscribeOn(Schedulers.io()).blockingGet();
        tags.createTag(new SelectableTag("", "Lead", "#2196f3", false)).subscribeOn(Schedulers.io()).blockingGet();
        tags.addTagToContacts(List.of(bob), vip).subscribeOn(Schedulers.io()).blockingAwait();
        String vipNext = nextOf(tags, "VIP");

        controller.newIntent(new Intent(main, MainActivity.class)
                .putExtra("extra_tab", CallFragment.MainTab.TAGS).putExtra("extra_column_id", vip.getUuid()));
        TagBoardFragment board = null;
        for (int i = 0; i < 300 && (board == null || columnShowing(board.getBinding().board, "VIP", "Bob Stone") < 0); i++) {
            idle(1);
            board = (TagBoardFragment) main.getSupportFragmentManager().findFragmentByTag("TagBoardFragment");
        }
        assertNotNull("no tag board", board);
        BoardView boardView = board.getBinding().board;
        assertTrue(SignedInApp.texts(main).toString(), columnShowing(boardView, "VIP", "Bob Stone") >= 0);
        assertTrue(SignedInApp.texts(main).toString(), columnShowing(boardView, "Lead", null) >= 0);

        View lead = (View) boardView.getRecyclerView(columnShowing(boardView, "Lead", null)).getParent();
        boardView.getHeaderView(columnShowing(boardView, "VIP", null)).performLongClick();
        float x = lead.getLeft() + lead.getWidth() / 2f - boardView.getScrollX();
        boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 10, 0));
        boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        for (int i = 0; i < 300 && Objects.equals(vipNext, nextOf(tags, "VIP")); i++) idle(1);
        assertTrue("the tags were not reordered", !Objects.equals(vipNext, nextOf(tags, "VIP")));
        assertTrue("Bob lost his VIP tag", tags.findContactsWithTag(vip).blockingGet().stream().anyMatch(c -> bob.equals(c.getUuid())));

        // The VIP column's menu (a column with a card); its Edit tag opens the tag editor.
        boardView.getHeaderView(columnShowing(boardView, "VIP", "Bob Stone")).findViewById(R.id.column_more).performClick();
        idle(2);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue("the column's more button opens no menu", menu != null && menu.isShowing());
        assertEquals(List.of("Sort", "Multiple selection", "Edit tag", "Save automatically", "Export to CSV", "Import from a CSV file"),
                ContactsTabTest.shownTexts(menu.getContentView()));
        while (shadowOf(main).getNextStartedActivity() != null) { } // what the start opened
        AfterCallTagsTest.clickable(menu.getContentView(), "Edit tag").performClick();
        idle(2);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("Edit tag opens nothing", next);
        assertEquals(EditTagListActivity.class.getName(), next.getComponent().getClassName());

        // The board's last header, Add tag, opens the tag editor too.
        View addTag = AfterCallTagsTest.clickable(boardView, "Add tag");
        assertNotNull(SignedInApp.texts(main).toString(), addTag);
        addTag.performClick();
        idle(2);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(EditTagListActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The uuid of the stored tag that the titled tag links to next (the tag board's column order). */
    private static String nextOf(ContactTagsManager tags, String title) {
        List<CollabTag> stored = tags.getTags("ws-1").subscribeOn(Schedulers.io()).blockingGet();
        return stored.stream().filter(t -> title.equals(t.getTitle())).findFirst().get().getNextUuid();
    }
}
