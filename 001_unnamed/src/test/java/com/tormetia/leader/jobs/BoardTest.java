package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.note.NoteActivity;
import ai.sync.calls.main.CallFragment;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import com.google.gson.Gson;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import com.woxthebox.draglistview.BoardView;
import com.woxthebox.draglistview.SelectableDragItemAdapter;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.BoardFragment;
import unnamed.CollabBoardItem;
import unnamed.CollabBoardRepository;
import unnamed.CollabBoardUseCase;
import unnamed.ContactItem3;
import unnamed.MemberDC;
import unnamed.NoteArgs;
import unnamed.PermissionState;
import unnamed.PriceProposal;
import unnamed.PriceProposalItem;
import unnamed.PriceProposalRelation;
import unnamed.PriceProposalRepositoryImpl;
import unnamed.PriceProposalSettings;
import unnamed.SubscriptionDc;
import unnamed.SyncStatus;
import unnamed.WorkspaceDC;
import unnamed.WorkspaceRoleDC;

/**
 * Job 11: a link to a board list (MainActivity's extra_tab + extra_column_id) opens the workspace board with its lists; a
 * call from a known contact in the phone's log shows as a card in its "Last activity" column; a list's column menu removes
 * the list; the "Last activity" column's menus select its cards and sort it by incoming calls; the "Price proposals"
 * column's menus ask for dates and hide the column.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    @Test
    public void columnLinkOpensTheBoardWithTheLatestCall() throws Exception {
        BoardFragment board = openBoard();
        BoardView boardView = board.getBinding().boardView;
        String shown = SignedInApp.texts(board.requireActivity()).toString();
        assertTrue(shown, columnShowing(boardView, "Follow up", null) >= 0); // the linked list
        assertTrue(shown, columnShowing(boardView, "Last activity", "Bob Stone") >= 0); // the latest calls
    }

    /** The card's actions menu (ContactActionDialog; the view model's opener, which no view calls yet): Add note opens the note editor. */
    @Test
    public void aCardsMenuAddNoteOpensTheNoteEditor() throws Exception {
        BoardFragment board = openBoard();
        BoardView boardView = board.getBinding().boardView;
        ContactItem3 bob = null;
        for (Object item : boardView.getAdapter(columnShowing(boardView, "Last activity", "Bob Stone")).getItemList()) {
            if ("Bob Stone".equals(((ContactItem3) item).getDisplayName())) bob = (ContactItem3) item;
        }
        storeWorkspace((App) board.requireActivity().getApplication(), "ws-1", new Gson().fromJson( // on a trial: notes are not gated
                "{\"plan\":\"unlimited_trial\",\"expiration_date\":" + (System.currentTimeMillis() + 86_400_000L) + "}", SubscriptionDc.class));
        idle(20);
        board.getViewModel().onContactMenuClicked(bob);
        idle(5);
        AlertDialog menu = (AlertDialog) ((DialogFragment) board.getChildFragmentManager().findFragmentByTag("ContactActionDialog")).getDialog();
        ListView rows = menu.getListView();
        View addNote = find(rows, board.getString(R.string.button_add_note_button));
        while (addNote.getParent() != rows) addNote = (View) addNote.getParent();
        while (shadowOf(board.requireActivity()).getNextStartedActivity() != null) { } // what the start opened
        rows.performItemClick(addNote, rows.getPositionForView(addNote), 0);
        idle(2);
        Intent next = shadowOf(board.requireActivity()).getNextStartedActivity();
        assertEquals(String.valueOf(next), NoteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bob.getContactUuid(), ((NoteArgs) next.getParcelableExtra("note_info")).getRelationId());
    }

    /** An empty list's column menu offers Import from a CSV file and Remove; Remove, once confirmed, takes the list off the board. */
    @Test
    public void anEmptyListsMenuRemovesTheList() throws Exception {
        BoardFragment board = openBoard();
        BoardView boardView = board.getBinding().boardView;
        boardView.getHeaderView(columnShowing(boardView, "Follow up", null)).findViewById(R.id.column_more).performClick();
        idle(2);
        PopupWindow menu = shadowOf(board.requireActivity().getApplication()).getLatestPopupWindow();
        assertTrue("the list's more button opens no menu", menu != null && menu.isShowing());
        assertEquals(List.of("Import from a CSV file", "Remove"), ContactsTabTest.shownTexts(menu.getContentView()));
        AfterCallTagsTest.clickable(menu.getContentView(), "Remove").performClick();
        idle(2);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("Remove asks nothing", confirm != null && confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 300 && columnShowing(boardView, "Follow up", null) >= 0; i++) idle(1);
        assertTrue(SignedInApp.texts(board.requireActivity()).toString(), columnShowing(boardView, "Follow up", null) < 0);
    }

    /**
     * The "Last activity" column's menus: its more button offers Multiple selection, which starts selecting its cards; its
     * sort button offers the call sorts, and Incoming calls sorts the column by them, which its header then names.
     */
    @Test
    public void theLastActivityColumnsMenusSelectAndSort() throws Exception {
        BoardFragment board = openBoard();
        BoardView boardView = board.getBinding().boardView;
        int calls = columnShowing(boardView, "Last activity", "Bob Stone");
        View header = boardView.getHeaderView(calls);
        header.findViewById(R.id.column_more).performClick();
        idle(2);
        PopupWindow more = shadowOf(board.requireActivity().getApplication()).getLatestPopupWindow();
        assertTrue("the column's more button opens no menu", more != null && more.isShowing());
        assertEquals(List.of("Multiple selection"), ContactsTabTest.shownTexts(more.getContentView()));
        AfterCallTagsTest.clickable(more.getContentView(), "Multiple selection").performClick();
        idle(2);
        assertTrue("Multiple selection starts no selection", ((SelectableDragItemAdapter<?, ?>) boardView.getAdapter(calls)).isSelectionMode());

        header.findViewById(R.id.column_more_sort).performClick();
        idle(2);
        PopupWindow sort = shadowOf(board.requireActivity().getApplication()).getLatestPopupWindow();
        assertTrue("the column's sort button opens no menu", sort != null && sort != more && sort.isShowing());
        assertEquals(List.of("Call history", "Incoming calls", "Outgoing calls", "Missed calls", "Sort date"),
                ContactsTabTest.shownTexts(sort.getContentView()));
        AfterCallTagsTest.clickable(sort.getContentView(), "Incoming calls").performClick();
        idle(5);
        assertEquals("Sort Incoming calls", ((TextView) header.findViewById(R.id.board_sort_text)).getText().toString());
        assertEquals("Call history", ((TextView) header.findViewById(R.id.board_call_header_column_title)).getText().toString());
    }

    /**
     * The "Price proposals" column's menus, with no proposals: its sort button offers Sort date, which asks for the dates; its
     * more button offers Hide, which takes the column off the board.
     */
    @Test
    public void theProposalsColumnsMenusPickDatesAndHide() throws Exception {
        BoardFragment board = openBoard();
        BoardView boardView = board.getBinding().boardView;
        assertTrue(SignedInApp.texts(board.requireActivity()).toString(), columnShowing(boardView, "Price proposals", null) >= 0);
        View header = boardView.getHeaderView(columnShowing(boardView, "Price proposals", null));
        header.findViewById(R.id.column_sort).performClick();
        idle(2);
        PopupWindow sort = shadowOf(board.requireActivity().getApplication()).getLatestPopupWindow();
        assertTrue("the column's sort button opens no menu", sort != null && sort.isShowing());
        assertEquals(List.of("Sort date"), ContactsTabTest.shownTexts(sort.getContentView()));
        AfterCallTagsTest.clickable(sort.getContentView(), "Sort date").performClick();
        idle(2);
        DialogFragment dates = (DialogFragment) board.requireActivity().getSupportFragmentManager().findFragmentByTag("DateRangePicker");
        assertTrue("Sort date asks for no dates", dates != null && dates.getDialog() != null && dates.getDialog().isShowing());
        dates.dismiss();
        idle(2);

        header.findViewById(R.id.column_more).performClick();
        idle(2);
        PopupWindow more = shadowOf(board.requireActivity().getApplication()).getLatestPopupWindow();
        assertTrue("the column's more button opens no menu", more != null && more != sort && more.isShowing());
        assertEquals(List.of("Hide"), ContactsTabTest.shownTexts(more.getContentView()));
        AfterCallTagsTest.clickable(more.getContentView(), "Hide").performClick();
        for (int i = 0; i < 300 && columnShowing(boardView, "Price proposals", null) >= 0; i++) idle(1);
        assertTrue(SignedInApp.texts(board.requireActivity()).toString(), columnShowing(boardView, "Price proposals", null) < 0);
    }

    /** A stored proposal for Bob shows its card in the "Price proposals" column; a tap on the card expands it to its actions. */
    @Test
    public void aProposalsCardExpandsToItsActions() throws Exception {
        BoardFragment board = openBoard();
        BoardView boardView = board.getBinding().boardView;
        String bob = null;
        for (Object item : boardView.getAdapter(columnShowing(boardView, "Last activity", "Bob Stone")).getItemList()) {
            if ("Bob Stone".equals(((ContactItem3) item).getDisplayName())) bob = ((ContactItem3) item).getContactUuid();
        }
        long now = System.currentTimeMillis();
        PriceProposal proposal = new PriceProposal(UUID.randomUUID().toString(), "ws-1", "Roof repair", 7,
                PriceProposalRelation.Companion.ofContact(bob), null, PriceProposalStatus.DRAFT, List.of(new PriceProposalItem(1, "Roof tiles", 2.0, 150.0)),
                new PriceProposalSettings(UUID.randomUUID().toString(), null, 1, 30, "USD", false, 0f, "", true, null, now, now, SyncStatus.Companion.create(now)),
                null, null, null, false, null, null, now, now, SyncStatus.Companion.create(now));
        SignedInApp.<PriceProposalRepositoryImpl>provided((App) board.requireActivity().getApplication(), "priceProposalRepositoryImplProvider")
                .savePriceProposal(proposal, "ws-1").subscribeOn(Schedulers.io()).blockingAwait();
        board.getParentFragmentManager().beginTransaction().setMaxLifecycle(board, Lifecycle.State.STARTED).commitNow(); // the user
        board.getParentFragmentManager().beginTransaction().setMaxLifecycle(board, Lifecycle.State.RESUMED).commitNow(); // comes back
        for (int i = 0; i < 300 && columnShowing(boardView, "Price proposals", "Roof repair") < 0; i++) idle(1);
        int column = columnShowing(boardView, "Price proposals", "Roof repair");
        assertTrue(SignedInApp.texts(board.requireActivity()).toString(), column >= 0);
        View card = boardView.getRecyclerView(column).findContainingItemView(find(boardView.getRecyclerView(column), "Roof repair"));
        card.findViewById(R.id.proposalFeedView).performClick();
        idle(5);
        assertEquals(List.of("Select", "Open", "Move to"), ContactsTabTest.shownTexts(card.findViewById(R.id.expandable_layout)));
    }

    /** Bob's card, moved into "Follow up" through its Move to, stays on the board when the board reinserts its item. */
    @Test
    public void aListsCardStaysWhenItsItemIsReinserted() throws Exception {
        BoardFragment board = openBoard();
        BoardMoveTest.moveCard(board, "Bob Stone", "Follow up");
        CollabBoardRepository items = SignedInApp.provided((App) board.requireActivity().getApplication(), "collabBoardRepositoryProvider");
        List<String> stored = items.getItems("ws-1").subscribeOn(Schedulers.io()).blockingGet().stream().map(CollabBoardItem::getUuid).toList();
        assertEquals(1, stored.size());
        items.reinsertItems(stored).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(stored, items.getItems("ws-1").subscribeOn(Schedulers.io()).blockingGet().stream().map(CollabBoardItem::getUuid).toList());
    }

    /**
     * Signs in as the owner of workspace ws-1 (the privacy notice approved), which has a "Follow up" list; a call from
     * +1 555 123 4567 in the phone's log, that number saved as Bob Stone; opens the board through a link to "Follow up"
     * and returns it once Bob's card shows.
     */
    static BoardFragment openBoard() throws Exception {
        App app = SignedInApp.signIn("new");
        app.deps.getUserSettings().setPremium(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.PROCESS_OUTGOING_CALLS);
        Robolectric.setupContentProvider(CallsJobTest.PhoneCallLog.class, CallLog.AUTHORITY); // a call from +1 555 123 4567
        app.deps.getUserSettings().setPaused(true); // the privacy notice approved (PrivacyApproveFragment)
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        storeWorkspace(app, "ws-1", null); // before the board first shows: its "add list" header needs the owner's edit right
        CollabBoardUseCase lists = SignedInApp.provided(app, "collabBoardUseCaseProvider");
        String followUp = lists.addColumn("Follow up").subscribeOn(Schedulers.io()).blockingGet().getUuid();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle(10);
        activity.findViewById(R.id.button).performClick(); // Congratulations: Continue
        idle(10);
        shadowOf(app).grantPermissions(PermissionState.Permissions.getAllPermissions());
        controller.pause().resume(); // back from the system's permission dialog
        idle(10);
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact(UUID.randomUUID().toString(), "Bob Stone", "", "15551234567",
                "ws-1", "ann@example.com:ws-1"));
        return showBoard(controller, followUp, "Bob Stone");
    }

    /** Opens the board through a link to the list (MainActivity's extra_tab + extra_column_id); returns it once the card shows. */
    static BoardFragment showBoard(ActivityController<MainActivity> controller, String list, String card) throws Exception {
        MainActivity activity = controller.get();
        controller.newIntent(new Intent(activity, MainActivity.class)
                .putExtra("extra_tab", CallFragment.MainTab.CALLS).putExtra("extra_column_id", list));
        BoardFragment board = null;
        for (int i = 0; i < 300 && (board == null || find(board.getView(), card) == null); i++) {
            idle(1);
            board = (BoardFragment) activity.getSupportFragmentManager().findFragmentByTag("BoardFragment");
        }
        assertNotNull(board);
        assertNotNull(SignedInApp.texts(activity).toString(), find(board.getView(), card));
        return board;
    }

    /** The index of the board column whose header shows the title (and whose list shows the card, when given), or -1. */
    static int columnShowing(BoardView boardView, String title, String card) {
        for (int i = 0; i < boardView.getColumnCount(); i++) {
            View header = boardView.getHeaderView(i);
            if (header != null && findTitle(header, title)
                    && (card == null || find(boardView.getRecyclerView(i), card) != null)) return i;
        }
        return -1;
    }

    /** Whether a text view under the view (an editable column title too) shows the text. */
    private static boolean findTitle(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findTitle(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(50); }
    }

    /** The user's workspace as the workspace sync stores it (GlobalSyncWorker; the user its owner, allowed to edit), made active. */
    static void storeWorkspace(App app, String uuid, SubscriptionDc subscription) throws Exception {
        WorkspaceRepository workspaces = SignedInApp.provided(app, "workspaceRepositoryProvider");
        WorkspaceUseCase sync = SignedInApp.provided(app, "workspaceUseCaseProvider");
        long now = System.currentTimeMillis();
        Completable.fromAction(() -> {
            sync.storeWorkspacesInTransaction(List.of(new WorkspaceDC(uuid, "Ann", null, null, true, true, now, now, null, subscription,
                    List.of(new MemberDC("ann@example.com", "owner", null, "Ann Lee", "Ann", "accepted")),
                    List.of(new WorkspaceRoleDC("owner", List.of("edit", "edit_members", "contact_all"))))));
            workspaces.activateWorkspace(uuid);
        }).subscribeOn(Schedulers.io()).blockingAwait();
    }
}
