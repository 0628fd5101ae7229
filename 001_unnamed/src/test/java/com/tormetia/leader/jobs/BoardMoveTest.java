package com.tormetia.leader.jobs;

import static com.tormetia.leader.jobs.BoardTest.columnShowing;
import static com.tormetia.leader.jobs.BoardTest.find;
import static com.tormetia.leader.jobs.BoardTest.idle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import ai.sync.calls.App;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import com.woxthebox.draglistview.BoardView;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.BoardFragment;
import unnamed.CollabBoardColumnInfo;
import unnamed.CollabBoardUseCase;

/**
 * Job 11: a list made through the board's "add list" header gets the caller's card moved into it from the "Last activity"
 * column through the card's move action and the column picker (a long press there lifts the card; let go, it stays);
 * dragging that list before "Follow up" (a long press on its title) reorders the lists and the card stays in it.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardMoveTest {

    @Test
    public void aCardMovesFromLastActivityIntoANewListAndStaysWhenTheListsAreReordered() throws Exception {
        BoardFragment board = BoardTest.openBoard();
        BoardView boardView = board.getBinding().boardView;
        EditText input = boardView.findViewById(R.id.new_list_edit_text); // the "add list" header, once the board's lists loaded
        for (int i = 0; i < 300 && input == null; i++) {
            idle(1);
            input = boardView.findViewById(R.id.new_list_edit_text);
        }
        assertNotNull("no add-list header", input);
        View header = input;
        while (!header.hasOnClickListeners()) header = (View) header.getParent();
        header.performClick();
        idle(5);
        input.setText("Hot leads");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        for (int i = 0; i < 300 && columnShowing(boardView, "Hot leads", null) < 0; i++) idle(1);
        assertTrue(SignedInApp.texts(board.requireActivity()).toString(), columnShowing(boardView, "Hot leads", null) >= 0);

        moveCard(board, "Bob Stone", "Hot leads");
        assertTrue("Bob's card still in Last activity", columnShowing(boardView, "Last activity", "Bob Stone") < 0);
        // A long press on Bob's card lifts it for dragging; let go, it stays in Hot leads.
        View card = find(boardView.getRecyclerView(columnShowing(boardView, "Hot leads", "Bob Stone")), "Bob Stone");
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) card = (View) card.getParent();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        card.findViewById(R.id.feed_view).performLongClick();
        idle(2);
        boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(5);
        assertTrue(SignedInApp.texts(board.requireActivity()).toString(), columnShowing(boardView, "Hot leads", "Bob Stone") >= 0);

        View followUp = (View) boardView.getRecyclerView(columnShowing(boardView, "Follow up", null)).getParent();
        boardView.getHeaderView(columnShowing(boardView, "Hot leads", null)).findViewById(R.id.column_title).performLongClick();
        float x = followUp.getLeft() + followUp.getWidth() / 2f - boardView.getScrollX();
        boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 10, 0));
        boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        CollabBoardUseCase lists = SignedInApp.provided((App) board.requireActivity().getApplication(), "collabBoardUseCaseProvider");
        for (int i = 0; i < 300 && !hotLeadsBeforeFollowUp(lists); i++) idle(1);
        assertTrue("the lists were not reordered", hotLeadsBeforeFollowUp(lists));
        assertTrue("Bob's card left Hot leads", lists.getContacts().subscribeOn(Schedulers.io()).blockingGet().stream().anyMatch(c ->
                "Bob Stone".equals(c.getContact().getName()) && c.getBoardColumns().stream().anyMatch(l -> "Hot leads".equals(l.getTitle()))));
    }

    /** Moves the card into the list the way a user does: the card's Move to, the list's row in the picker, the picker closed. */
    static void moveCard(BoardFragment board, String name, String list) throws Exception {
        BoardView boardView = board.getBinding().boardView;
        View card = find(board.getView(), name);
        while (!(card.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) card = (View) card.getParent();
        View move = card.findViewById(R.id.button_task); // a call's card: its expanded actions' "Move to"
        if (move == null) move = card.findViewById(R.id.move_button); // a list's card: its "Move to"
        assertNotNull("no move action on the card", move);
        move.performClick();
        DialogFragment sheet = null;
        for (int i = 0; i < 300 && sheet == null; i++) {
            idle(1);
            sheet = (DialogFragment) board.getChildFragmentManager().findFragmentByTag("MoveToBottomSheetFragment");
        }
        assertNotNull("no column picker", sheet);
        idle(2);
        View target = find(sheet.getDialog().getWindow().getDecorView(), list);
        assertNotNull("no list row in the column picker", target);
        while (!target.hasOnClickListeners()) target = (View) target.getParent();
        target.performClick();
        sheet.getDialog().findViewById(R.id.cancel_button).performClick(); // the pick applies as the sheet closes
        for (int i = 0; i < 300 && columnShowing(boardView, list, name) < 0; i++) idle(1);
        assertTrue(SignedInApp.texts(board.requireActivity()).toString(), columnShowing(boardView, list, name) >= 0);
    }

    /** Whether the stored lists are linked in the swapped order ("Hot leads" next to "Follow up"). */
    private static boolean hotLeadsBeforeFollowUp(CollabBoardUseCase lists) {
        List<CollabBoardColumnInfo> columns = lists.getColumns().subscribeOn(Schedulers.io()).blockingGet();
        String followUp = columns.stream().filter(c -> "Follow up".equals(c.getTitle())).findFirst().get().getUuid();
        return columns.stream().anyMatch(c -> "Hot leads".equals(c.getTitle()) && followUp.equals(c.getNextUuid()));
    }
}
