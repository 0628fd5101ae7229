package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus;
import ai.sync.calls.priceproposal.feature.contractdetails.ContractDetailsActivity;
import ai.sync.calls.priceproposal.feature.create.CreatePriceProposalActivity;
import ai.sync.calls.priceproposal.feature.list.ProposalListActivity;
import ai.sync.calls.priceproposal.feature.view.priceproposal.PriceProposalViewActivity;
import ai.sync.calls.priceproposal.feature.view.proformainvoice.ProformaInvoiceViewActivity;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AuthResult;
import unnamed.PriceProposal;
import unnamed.PriceProposalItem;
import unnamed.PriceProposalRelation;
import unnamed.PriceProposalRepositoryImpl;
import unnamed.PriceProposalSettings;
import unnamed.PriceProposalWithContact;
import unnamed.ProformaInvoice;
import unnamed.ProformaInvoiceRepositoryImpl;
import unnamed.SyncStatus;
import unnamed.UserProfile;

/**
 * Job 15: a proposal the app stored for a contact of the workspace shows in the proposal list
 * (drawer -> Price proposals), with its contact and title; its menu's Resend writes the proposal's PDF. A proposal of two
 * items made in the editor is listed once.
 */
@RunWith(RobolectricTestRunner.class)
public class ProposalListTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void listShowsTheStoredProposal() throws Exception {
        App app = SignedInApp.signIn("new");
        storeProposal(app);
        Activity list = openList(app);
        List<String> texts = SignedInApp.texts(list);
        assertTrue(texts.toString(), texts.contains("Roof repair") && texts.contains("Carol Price"));
    }

    /** The row's menu -> Resend: the app writes the proposal's PDF (iText, with the app's fonts) to share it. */
    @Test
    public void resendWritesTheProposalPdf() throws Exception {
        App app = SignedInApp.signIn("new");
        String uuid = storeProposal(app);
        Activity list = openList(app);
        list.findViewById(R.id.menu_button).performClick();
        shadowOf(getMainLooper()).idle();
        List<View> windows = windowViews();
        windows.get(windows.size() - 1).findViewById(R.id.menu_resend).performClick();
        PriceProposalRepositoryImpl proposals = SignedInApp.provided(app, "priceProposalRepositoryImplProvider");
        String pdf = null;
        for (int i = 0; i < 300 && pdf == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            pdf = proposals.getPriceProposal(uuid).subscribeOn(Schedulers.io()).blockingGet().getProposal().getPdfFileUri();
        }
        assertNotNull("no PDF written", pdf);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(Uri.parse(pdf).getPath())) {
            assertEquals(4, in.read(head));
        }
        assertEquals("%PDF", new String(head, StandardCharsets.US_ASCII));
    }

    /** A tap on the row opens the proposal's details (PriceProposalRouter.openProposal): its title and its rows (the contact's first); the quote row opens its PDF. */
    @Test
    public void rowOpensTheProposalsDetails() throws Exception {
        App app = SignedInApp.signIn("new");
        storeProposal(app);
        Activity list = openList(app);
        list.findViewById(R.id.itemLayout).performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ContractDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(ContractDetailsActivity.class, next).setup().get();
        String shown = "";
        for (int i = 0; i < 300 && !(shown.contains("Roof repair") && shown.contains("Carol Price")); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            shown = SignedInApp.texts(details).toString();
        }
        assertTrue(shown, shown.contains("#07 Roof repair") && shown.contains("Carol Price"));

        // The quote row (after the contact's) opens the proposal's PDF screen, titled once its PDF is made.
        ((RecyclerView) details.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Activity pdf = SignedInApp.openStarted(details);
        assertEquals(PriceProposalViewActivity.class, pdf.getClass());
        for (int i = 0; i < 300 && !SignedInApp.texts(pdf).contains("Roof repair #07"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(pdf).toString(), SignedInApp.texts(pdf).contains("Roof repair #07"));
    }

    /** With a proforma invoice of the proposal stored (the sync brings them), the details list it after the quote; its row opens the invoice's PDF screen. */
    @Test
    public void invoiceRowOpensTheInvoice() throws Exception {
        App app = SignedInApp.signIn("new");
        String proposal = storeProposal(app);
        String ws = app.deps.workspaceRepository().getActiveWorkspaceIdValue();
        long now = System.currentTimeMillis();
        ProformaInvoiceRepositoryImpl invoices = SignedInApp.provided(app, "proformaInvoiceRepositoryImplProvider");
        invoices.saveProposals(List.of(new ProformaInvoice(UUID.randomUUID().toString(), ws, "INV-1", proposal, null, now, null,
                null, SyncStatus.Companion.create(now))), ws).subscribeOn(Schedulers.io()).blockingAwait();
        Activity list = openList(app);
        list.findViewById(R.id.itemLayout).performClick();
        shadowOf(getMainLooper()).idle();
        Activity details = SignedInApp.openStarted(list);
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        for (int i = 0; i < 300 && rows.getChildCount() < 3; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(2).performClick(); // the row is its card
        Activity invoice = SignedInApp.openStarted(details);
        assertEquals(ProformaInvoiceViewActivity.class, invoice.getClass());
        assertNotNull(invoice.findViewById(R.id.pdfView));
    }

    /** A proposal with two items, made in the editor and saved through its preview, is one row: "My proposals (1)". */
    @Test
    public void aTwoItemProposalIsListedOnce() throws Exception {
        App app = SignedInApp.signIn("new");
        String ws = ProposalEditorTest.syncedWorkspace(app);
        String contact = ProposalEditorTest.storeContact(app, ws);
        Activity editor = Robolectric.buildActivity(CreatePriceProposalActivity.class,
                CreatePriceProposalActivity.Companion.createIntent(app, contact)).setup().visible().get();
        ProposalEditorTest.waitFor(editor, "Carol Price");
        ProposalEditorTest.type(editor, R.id.price_proposal_title, "Garden fence");
        typeNewItem(editor, "Fence panels", "4", "80");
        typeNewItem(editor, "Gate", "1", "120"); // the row that the first item's description added
        ProposalEditorTest.saveThroughPreview(editor);
        Activity list = ProposalEditorTest.openList();
        ProposalEditorTest.waitFor(list, "Garden fence");
        List<String> texts = SignedInApp.texts(list);
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Garden fence"));
        assertTrue(texts.toString(), texts.contains("My proposals (1)"));
    }

    /** A page of the stored proposals (the repository's paging, as the board's proposals column reads it): a proposal of three items is one entry, so a page of two holds both proposals. */
    @Test
    public void aPageListsAThreeItemProposalOnce() throws Exception {
        App app = SignedInApp.signIn("new");
        String roof = storeProposal(app); // "Roof repair", one item
        String ws = app.deps.workspaceRepository().getActiveWorkspaceIdValue();
        PriceProposalRepositoryImpl proposals = SignedInApp.provided(app, "priceProposalRepositoryImplProvider");
        PriceProposal stored = proposals.getPriceProposal(roof).subscribeOn(Schedulers.io()).blockingGet().getProposal();
        long earlier = stored.getCreatedAt() - 60_000;
        PriceProposal deck = new PriceProposal(UUID.randomUUID().toString(), ws, "Deck build", 8, stored.getRelation(), null,
                PriceProposalStatus.DRAFT, List.of(new PriceProposalItem(1, "Boards", 40.0, 12.0),
                        new PriceProposalItem(2, "Screws", 500.0, 0.1), new PriceProposalItem(3, "Labour", 16.0, 45.0)),
                new PriceProposalSettings(UUID.randomUUID().toString(), null, 1, 30, "USD", false, 0f, "", true, null, earlier, earlier,
                        SyncStatus.Companion.create(earlier)),
                null, null, null, false, null, null, earlier, earlier, SyncStatus.Companion.create(earlier));
        proposals.savePriceProposal(deck, ws).subscribeOn(Schedulers.io()).blockingAwait();
        List<String> titles = new ArrayList<>();
        for (PriceProposalWithContact row : proposals.getPriceProposalsPage(ws, 0, 2, null).subscribeOn(Schedulers.io()).blockingGet()) {
            titles.add(row.getProposal().getTitle());
        }
        assertEquals(List.of("Deck build", "Roof repair"), titles);
    }

    /** Types an item into the editor's empty item row (the one at the end), focusing each field as a user does. */
    private static void typeNewItem(Activity editor, String description, String quantity, String amount) throws Exception {
        View row = null;
        for (int i = 0; i < 300 && row == null; i++) {
            shadowOf(getMainLooper()).idle();
            RecyclerView rows = find(editor.getWindow().getDecorView(), RecyclerView.class);
            // The rows one by one into view (the empty row can be below the screen).
            for (int p = 0; row == null && rows != null && p < rows.getAdapter().getItemCount(); p++) {
                rows.scrollToPosition(p);
                shadowOf(getMainLooper()).idle();
                List<EditText> fields = new ArrayList<>();
                collect(editor.getWindow().getDecorView(), R.id.price_proposal_edit_description, fields);
                for (EditText field : fields) {
                    if (field.getText().length() == 0) row = field;
                }
            }
            if (row == null) Thread.sleep(50);
        }
        assertNotNull("no empty item row in " + SignedInApp.texts(editor), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        int[] ids = {R.id.price_proposal_edit_description, R.id.price_proposal_edit_quantity, R.id.price_proposal_edit_amount};
        String[] values = {description, quantity, amount};
        for (int f = 0; f < ids.length; f++) {
            EditText field = row.findViewById(ids[f]);
            field.requestFocus();
            field.setText(values[f]);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static void collect(View view, int id, List<EditText> out) {
        if (view instanceof EditText && view.getId() == id && view.isShown()) out.add((EditText) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** A contact of the active workspace (assigned to its member) with one stored proposal, "Roof repair"; its uuid. */
    private static String storeProposal(App app) throws Exception {
        // The backend stand-in names the account by the token the app sends: the user's email, so the workspace's member is the user
        // (the list shows the user's own proposals unless the workspace's assignee filter is on).
        app.deps.getUserSettings().setLogin(new AuthResult("access-token", "ann@example.com", "new",
                new UserProfile("u1", "ann@example.com", "Ann", "Ann Lee", "ann", null, null), null));
        WorkspaceUseCase workspaces = SignedInApp.provided(app, "workspaceUseCaseProvider");
        workspaces.syncWorkspaces().subscribeOn(Schedulers.io()).blockingAwait();
        String ws = app.deps.workspaceRepository().getActiveWorkspaceIdValue();
        RoomDatabase db = SignedInApp.provided(app, "createDatabaseProvider");
        String member = Single.fromCallable(() -> {
            try (Cursor c = db.query("SELECT uuid FROM member WHERE workspace_id = ?", new Object[] {ws})) {
                return c.moveToFirst() ? c.getString(0) : "";
            }
        }).subscribeOn(Schedulers.io()).blockingGet();
        assertTrue("no member of the workspace", !member.isEmpty());

        long now = System.currentTimeMillis();
        String contact = UUID.randomUUID().toString();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact(contact, "Carol Price", "", "15557654321", ws, member));
        PriceProposal proposal = new PriceProposal(UUID.randomUUID().toString(), ws, "Roof repair", 7,
                PriceProposalRelation.Companion.ofContact(contact), null, PriceProposalStatus.DRAFT,
                List.of(new PriceProposalItem(1, "Roof tiles", 2.0, 150.0)),
                new PriceProposalSettings(UUID.randomUUID().toString(), null, 1, 30, "USD", false, 0f, "", true, null, now, now,
                        SyncStatus.Companion.create(now)),
                null, null, null, false, null, null, now, now, SyncStatus.Companion.create(now));
        PriceProposalRepositoryImpl proposals = SignedInApp.provided(app, "priceProposalRepositoryImplProvider");
        proposals.savePriceProposal(proposal, ws).subscribeOn(Schedulers.io()).blockingAwait();
        return proposal.getUuid();
    }

    /** Main screen -> the drawer's Price proposals row (MenuViewModel -> MainNavigatorImpl) -> the proposal list, once it shows the proposal. */
    private static Activity openList(App app) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Continue on the congratulations screen
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.price_proposals).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProposalListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ProposalListActivity.class, next).setup().get();
        for (int i = 0; i < 300 && !SignedInApp.texts(list).contains("Roof repair"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        return list;
    }

    /** The windows' root views (the popup menu is the newest). */
    @SuppressWarnings("unchecked")
    static List<View> windowViews() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return (List<View>) views.get(instance);
    }
}
