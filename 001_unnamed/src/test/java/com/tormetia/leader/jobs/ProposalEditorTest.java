package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus;
import ai.sync.calls.priceproposal.feature.create.CreatePriceProposalActivity;
import ai.sync.calls.priceproposal.feature.edit.EditPriceProposalActivity;
import ai.sync.calls.priceproposal.feature.list.ProposalListActivity;
import ai.sync.calls.priceproposal.feature.preview.PreviewPriceProposalActivity;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AuthResult;
import unnamed.PriceProposal;
import unnamed.PriceProposalItem;
import unnamed.PriceProposalRelation;
import unnamed.PriceProposalRepositoryImpl;
import unnamed.PriceProposalSettings;
import unnamed.SyncStatus;
import unnamed.UserProfile;

/**
 * Job 15: a new proposal made in the editor. The contact's "new proposal" opens the editor with
 * the contact as receiver; a title and an item are typed; Save makes the PDF and opens the preview, whose "save and
 * finish" stores the proposal; the proposal list (drawer -> Price proposals) shows it. An edit from the list's row menu
 * is stored in place.
 */
@RunWith(RobolectricTestRunner.class)
public class ProposalEditorTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void aProposalMadeInTheEditorShowsInTheList() throws Exception {
        App app = SignedInApp.signIn("new");
        String ws = syncedWorkspace(app);
        String contact = storeContact(app, ws);

        // The contact screen's "new proposal": the editor for the contact, the intent PriceProposalLauncher starts when the
        // workspace has credit (the stand-in's workspace has no plan, so the launcher's gate would show the limits screen).
        Intent open = CreatePriceProposalActivity.Companion.createIntent(app, contact);
        Activity editor = Robolectric.buildActivity(CreatePriceProposalActivity.class, open).setup().visible().get();
        waitFor(editor, "Carol Price");
        RecyclerView rows = editor.findViewById(R.id.recyclerView); // receiver, title, client, one empty item, divider, totals, comment, status
        assertEquals("empty item rows stack up", 8, rows.getAdapter().getItemCount());
        type(editor, R.id.price_proposal_title, "Garden fence");
        type(editor, R.id.price_proposal_edit_description, "Fence panels");
        type(editor, R.id.price_proposal_edit_quantity, "4");
        type(editor, R.id.price_proposal_edit_amount, "80");
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        assertTrue("the totals have no labels: " + SignedInApp.texts(editor),
                SignedInApp.texts(editor).containsAll(List.of("Subtotal", "Discount", "Total")));
        saveThroughPreview(editor);

        PriceProposalRepositoryImpl proposals = SignedInApp.provided(app, "priceProposalRepositoryImplProvider");
        assertEquals(1, proposals.observePriceProposals(ws).subscribeOn(Schedulers.io()).blockingFirst().size());
        Activity list = openList();
        waitFor(list, "Garden fence");
        assertTrue(SignedInApp.texts(list).toString(), SignedInApp.texts(list).contains("Garden fence"));
    }

    /** A new proposal with no receiver yet (the list's "+"): the receiver row's change picks the workspace's contact. */
    @Test
    public void theListsNewProposalPicksItsReceiver() throws Exception {
        App app = SignedInApp.signIn("new");
        String ws = syncedWorkspace(app);
        storeContact(app, ws);
        Intent open = CreatePriceProposalActivity.Companion.createIntent(app, null); // the list's "+" (no contact yet)
        Activity editor = Robolectric.buildActivity(CreatePriceProposalActivity.class, open).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        editor.findViewById(R.id.change_button).performClick();
        waitFor(editor, "Carol Price");
        View row = find(editor.getWindow().getDecorView(), "Carol Price");
        assertNotNull("the picker shows no contact: " + SignedInApp.texts(editor), row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        type(editor, R.id.price_proposal_title, "Garden gate");
        type(editor, R.id.price_proposal_edit_description, "Gate");
        type(editor, R.id.price_proposal_edit_amount, "120");
        saveThroughPreview(editor);
        PriceProposalRepositoryImpl proposals = SignedInApp.provided(app, "priceProposalRepositoryImplProvider");
        assertEquals("the creator is the user (the proposal view's footer)", "ann@example.com",
                proposals.observePriceProposals(ws).subscribeOn(Schedulers.io()).blockingFirst().get(0).getProposal().getCreatedBy());
        Activity again = openList();
        waitFor(again, "Garden gate");
        assertTrue(SignedInApp.texts(again).toString(), SignedInApp.texts(again).containsAll(List.of("Garden gate", "Carol Price")));
    }

    /** The list row's menu -> Edit opens the stored proposal in the editor; a new title saved shows in the list, in place of the old. */
    @Test
    public void anEditedProposalShowsItsNewTitle() throws Exception {
        App app = SignedInApp.signIn("new");
        String ws = syncedWorkspace(app);
        storeRoofRepair(app, ws);
        Activity editor = editFromList();
        type(editor, R.id.price_proposal_title, "Roof and gutter");
        saveThroughPreview(editor);

        PriceProposalRepositoryImpl proposals = SignedInApp.provided(app, "priceProposalRepositoryImplProvider");
        List<?> stored = proposals.observePriceProposals(ws).subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals("the edit is stored in place", 1, stored.size());
        Activity again = openList();
        waitFor(again, "Roof and gutter");
        assertTrue(SignedInApp.texts(again).toString(), SignedInApp.texts(again).contains("Roof and gutter"));
    }

    /** The list row's menu -> Edit: an item's stored unit price of 12,000,000 shows as that price in the editor. */
    @Test
    public void anEditedProposalShowsALargePriceAsStored() throws Exception {
        App app = SignedInApp.signIn("new");
        storeRoofRepair(app, syncedWorkspace(app), 12_000_000.0);
        Activity editor = editFromList();
        EditText price = editor.findViewById(R.id.price_proposal_edit_amount);
        assertNotNull(SignedInApp.texts(editor).toString(), price);
        assertEquals("12,000,000", price.getText().toString());
    }

    /** A stored draft proposal "Roof repair" for Carol Price; its uuid. */
    static String storeRoofRepair(App app, String ws) throws Exception {
        return storeRoofRepair(app, ws, 150.0);
    }

    static String storeRoofRepair(App app, String ws, double price) throws Exception {
        String contact = storeContact(app, ws);
        long now = System.currentTimeMillis();
        String uuid = UUID.randomUUID().toString();
        PriceProposalRepositoryImpl proposals = SignedInApp.provided(app, "priceProposalRepositoryImplProvider");
        proposals.savePriceProposal(new PriceProposal(uuid, ws, "Roof repair", 7,
                PriceProposalRelation.Companion.ofContact(contact), null, PriceProposalStatus.DRAFT,
                List.of(new PriceProposalItem(1, "Roof tiles", 2.0, price)),
                new PriceProposalSettings(UUID.randomUUID().toString(), null, 1, 30, "USD", false, 0f, "", true, null, now, now,
                        SyncStatus.Companion.create(now)),
                null, null, "Carol Price", false, null, null, now, now, SyncStatus.Companion.create(now)), ws).subscribeOn(Schedulers.io()).blockingAwait();
        return uuid;
    }

    /** The proposal list's row menu -> Edit: the editor on the stored "Roof repair". */
    static Activity editFromList() throws Exception {
        Activity list = openList();
        waitFor(list, "Roof repair");
        list.findViewById(R.id.menu_button).performClick();
        shadowOf(getMainLooper()).idle();
        List<View> windows = ProposalListTest.windowViews();
        windows.get(windows.size() - 1).findViewById(R.id.menu_edit).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(EditPriceProposalActivity.class.getName(), open.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(EditPriceProposalActivity.class, open).setup().visible().get();
        waitFor(editor, "Roof repair");
        return editor;
    }

    /** Save makes the PDF and opens the preview (PriceProposalNavigator2.showPreview); its "save and finish" stores it. */
    static void saveThroughPreview(Activity editor) throws Exception {
        editor.findViewById(R.id.save_button).performClick();
        Intent preview = null;
        for (int i = 0; i < 300 && preview == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            preview = shadowOf(editor).getNextStartedActivity();
        }
        assertNotNull("Save opened no preview (toast: " + ShadowToast.getTextOfLatestToast() + ") " + SignedInApp.texts(editor)
                + " " + ShadowLog.getLogs().stream().filter(l -> String.valueOf(l.msg).contains("roposal") || l.throwable != null)
                .map(l -> l.tag + ":" + l.msg + ":" + l.throwable).collect(Collectors.toList()), preview);
        assertEquals(PreviewPriceProposalActivity.class.getName(), preview.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PreviewPriceProposalActivity.class, preview).setup().get();
        screen.findViewById(R.id.save_and_finish_button).performClick();
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the preview did not close after save", screen.isFinishing());
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
    }

    /** The user's workspace as the workspace sync stores it (the backend names the account by the token: the user's email). */
    static String syncedWorkspace(App app) throws Exception {
        app.deps.getUserSettings().setLogin(new AuthResult("access-token", "ann@example.com", "new",
                new UserProfile("u1", "ann@example.com", "Ann", "Ann Lee", "ann", null, null), null));
        WorkspaceUseCase workspaces = SignedInApp.provided(app, "workspaceUseCaseProvider");
        workspaces.syncWorkspaces().subscribeOn(Schedulers.io()).blockingAwait();
        return app.deps.workspaceRepository().getActiveWorkspaceIdValue();
    }

    /** A contact of the workspace, assigned to its member; its uuid. */
    static String storeContact(App app, String ws) throws Exception {
        RoomDatabase db = SignedInApp.provided(app, "createDatabaseProvider");
        String member = Single.fromCallable(() -> {
            try (Cursor c = db.query("SELECT uuid FROM member WHERE workspace_id = ?", new Object[] {ws})) {
                return c.moveToFirst() ? c.getString(0) : "";
            }
        }).subscribeOn(Schedulers.io()).blockingGet();
        String contact = UUID.randomUUID().toString();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact(contact, "Carol Price", "", "15557654321", ws, member));
        return contact;
    }

    /** Main screen -> the drawer's Price proposals row -> the proposal list. */
    static Activity openList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        View proceed = main.findViewById(R.id.button); // Continue on the congratulations screen (first start only)
        if (proceed != null) proceed.performClick();
        shadowOf(getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.price_proposals).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProposalListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ProposalListActivity.class, next).setup().get();
    }

    static void waitFor(Activity screen, String text) throws Exception {
        for (int i = 0; i < 300 && !SignedInApp.texts(screen).contains(text); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Types into the editor's field as a user does: focus it first (the rows report only focused edits). */
    static void type(Activity editor, int id, String text) throws Exception {
        for (int i = 0; i < 300 && editor.findViewById(id) == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        EditText field = editor.findViewById(id);
        assertNotNull("no field " + editor.getResources().getResourceEntryName(id) + " in " + SignedInApp.texts(editor), field);
        field.requestFocus();
        field.setText(text);
        shadowOf(getMainLooper()).idle();
    }
}
