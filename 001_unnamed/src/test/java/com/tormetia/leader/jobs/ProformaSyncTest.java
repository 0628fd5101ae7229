package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.priceproposal.feature.create.CreatePriceProposalActivity;
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity;
import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.UUID;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import unnamed.NotificationRepository;
import unnamed.PriceProposalRepositoryImpl;
import unnamed.ProformaInvoice;
import unnamed.ProformaInvoiceRepositoryImpl;

/**
 * Jobs 15/18/19: a proposal goes up in the global sync; the server then makes a proforma invoice for it and a notification,
 * and a fresh install of the account gets both on its first sync (the proposal has its invoice, the bell counts one).
 * Price-proposal settings changed on their screen go up in the sync, and a fresh install's settings screen shows the change.
 * A proposal made in the editor (its preview's Save) goes up in the next global sync, and the invoice the server makes for it
 * shows on its contract details.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProformaSyncTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    private static final String PROPOSAL = UUID.randomUUID().toString();
    private static final long INVOICE_CREATED = 1765000000000L;

    @Before
    public void showLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void a_aProposalGoesUpTheServerMakesItsInvoiceAndANotification() throws Exception {
        App app = SignedInApp.signIn("new");
        String ws = SyncRoundTripTest.start(app);
        String contact = ProposalSyncTest.saveProposal(app, ws, PROPOSAL, null);
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, ws);
        assertTrue(result + "", SyncRoundTripTest.backendStream("price-proposals", ws).contains("Porch paint"));
        serverMakes(ws, "proforma_invoice", "{\"uuid\":\"inv-7\",\"invoice_id\":\"INV-7\",\"price_proposal_id\":\"" + PROPOSAL
                + "\",\"contact_id\":\"" + contact + "\",\"created_at\":" + INVOICE_CREATED + ",\"due_date\":\"2027-01-31\",\"paid_status\":\"pending_payment\"}");
        serverMakes(ws, "notification", "{\"uuid\":\"n-7\",\"type\":\"collab_need_upgrade\",\"is_read\":false,\"data\":"
                + "{\"ordered_params\":[],\"item_type\":\"workspace\",\"item_uuid\":\"" + ws + "\",\"workspace_id\":\"" + ws + "\"}}");
    }

    @Test
    public void b_aFreshInstallGetsTheInvoiceAndTheNotification() throws Exception {
        App app = SignedInApp.signIn("existing");
        String ws = SyncRoundTripTest.start(app);
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, ws);
        ProformaInvoiceRepositoryImpl invoices = SignedInApp.provided(app, "proformaInvoiceRepositoryImplProvider");
        ProformaInvoice invoice = invoices.getProposal(PROPOSAL).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(result + "", "INV-7", invoice.getInvoiceId());
        assertEquals(INVOICE_CREATED, invoice.getCreatedAt()); // the server's created_at, the invoice row's date
        NotificationRepository notifications = SignedInApp.provided(app, "notificationRepositoryProvider");
        assertEquals(1, (int) notifications.observeCount(ws).subscribeOn(Schedulers.io()).blockingFirst());
    }

    @Test
    public void c_settingsChangedOnTheirScreenGoUp() throws Exception {
        App app = SignedInApp.signIn("new");
        String ws = SyncRoundTripTest.start(app);
        ActivityController<PriceProposalSettingsActivity> settings = openSettings(app);
        assertFalse(((CompoundButton) settings.get().findViewById(R.id.include_tax_switch_value)).isChecked());
        settings.get().findViewById(R.id.include_tax_switch).performClick();
        settings.get().finish(); // closing saves the settings (off the main thread)
        settings.pause().stop().destroy();
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, ws);
        String stored = SyncRoundTripTest.backendStream("price-proposals-settings", ws);
        assertTrue(result + " " + stored, stored.matches("(?s).*\"includes_tax\"\\s*:\\s*true.*"));
        assertEquals(stored, ListenableWorker.Result.success(), result); // the server's answer to the upload is read
    }

    @Test
    public void d_aFreshInstallShowsTheSettings() throws Exception {
        App app = SignedInApp.signIn("existing");
        String ws = SyncRoundTripTest.start(app);
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, ws);
        ActivityController<PriceProposalSettingsActivity> settings = openSettings(app);
        assertTrue(result + "", ((CompoundButton) settings.get().findViewById(R.id.include_tax_switch_value)).isChecked());
    }

    @Test
    public void e_anEditorsProposalGoesUpAndItsInvoiceShowsOnItsDetails() throws Exception {
        App app = SignedInApp.signIn("new");
        ProposalEditorTest.syncedWorkspace(app); // the user's own workspace member (the proposal list shows the user's proposals)
        String ws = SyncRoundTripTest.start(app);
        String contact = ProposalEditorTest.storeContact(app, ws);
        Activity editor = Robolectric.buildActivity(CreatePriceProposalActivity.class,
                CreatePriceProposalActivity.Companion.createIntent(app, contact)).setup().visible().get();
        ProposalEditorTest.waitFor(editor, "Carol Price");
        ProposalEditorTest.type(editor, R.id.price_proposal_title, "Garden fence");
        ProposalEditorTest.type(editor, R.id.price_proposal_edit_description, "Fence panels");
        ProposalEditorTest.type(editor, R.id.price_proposal_edit_amount, "80");
        ProposalEditorTest.saveThroughPreview(editor);
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, ws);
        String stored = SyncRoundTripTest.backendStream("price-proposals", ws);
        assertTrue(result + " " + stored, stored.contains("Garden fence"));

        PriceProposalRepositoryImpl proposals = SignedInApp.provided(app, "priceProposalRepositoryImplProvider");
        String proposal = proposals.observePriceProposals(ws).subscribeOn(Schedulers.io()).blockingFirst().get(0).getProposal().getUuid();
        serverMakes(ws, "proforma_invoice", "{\"uuid\":\"inv-8\",\"invoice_id\":\"INV-8\",\"price_proposal_id\":\"" + proposal
                + "\",\"contact_id\":\"" + contact + "\",\"created_at\":" + INVOICE_CREATED + ",\"due_date\":\"2027-01-31\",\"paid_status\":\"pending_payment\"}");
        SyncRoundTripTest.runGlobalSync(app, ws);
        Activity list = ProposalEditorTest.openList();
        ProposalEditorTest.waitFor(list, "Garden fence");
        list.findViewById(R.id.itemLayout).performClick();
        shadowOf(getMainLooper()).idle();
        Activity details = SignedInApp.openStarted(list);
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        for (int i = 0; i < 300 && rows.getChildCount() < 3; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(SignedInApp.texts(details).toString(), 3, rows.getChildCount()); // the contact, the quote, its invoice
    }

    /** The workspace's price-proposal settings screen, once it shows the stored settings. */
    private static ActivityController<PriceProposalSettingsActivity> openSettings(App app) throws Exception {
        ActivityController<PriceProposalSettingsActivity> controller = Robolectric.buildActivity(PriceProposalSettingsActivity.class,
                PriceProposalSettingsActivity.IntentFactory.createIntent(app, PriceProposalSettingsActivity.Mode.FOR_WORKSPACE, null, null)).setup();
        TextView number = controller.get().findViewById(R.id.start_price_proposals_number_value);
        for (int i = 0; i < 300 && number.getText().length() == 0; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        return controller;
    }

    /** What the real backend makes on its own (the stand-in's stand-in/made): [json] as an item of the workspace's stream. */
    static void serverMakes(String workspace, String itemType, String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("backend.url") + "stand-in/made/" + itemType).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer id-token");
        c.setRequestProperty("x-syncai-workspace-id", workspace);
        c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }
}
