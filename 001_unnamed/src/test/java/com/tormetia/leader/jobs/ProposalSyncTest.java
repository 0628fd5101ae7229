package com.tormetia.leader.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.sync.calls.App;
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus;
import ai.sync.calls.stream.migration.database.AppDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.ListenableWorker;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.UUID;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import unnamed.ContactRepository4;
import unnamed.Discount;
import unnamed.DiscountType;
import unnamed.PriceProposal;
import unnamed.PriceProposalItem;
import unnamed.PriceProposalRelation;
import unnamed.PriceProposalRepositoryImpl;
import unnamed.PriceProposalSettings;
import unnamed.PriceProposalWithDetails;
import unnamed.SyncStatus;

/**
 * Jobs 15/18: a proposal with a 10% discount made on the device goes up to the backend in the global sync, and a
 * fresh install of the same account gets it back, discount included (the server's proposal, PriceProposal3). The
 * sync reads the server's answer to the upload (created_at as epoch millis) and ends without error.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProposalSyncTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Before
    public void showLog() {
        ShadowLog.stream = System.out;
    }

    private static final String UUID_ = UUID.randomUUID().toString();

    @Test
    public void a_aDiscountedProposalGoesUpInTheSync() throws Exception {
        App app = SignedInApp.signIn("new");
        String ws = SyncRoundTripTest.start(app);
        saveProposal(app, ws, UUID_, new Discount(DiscountType.ByPercentage, 10f));
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, ws);
        String stored = backendStream(ws);
        assertTrue(result + " " + stored, stored.contains("Porch paint") && stored.matches("(?s).*\"discount_type\"\\s*:\\s*\"percentage\".*"));
        // The upload's step ends without error (the backend's answer is read): the worker succeeds, no retry.
        assertEquals(stored, ListenableWorker.Result.success(), result);
    }

    @Test
    public void b_aFreshInstallGetsItBackWithItsDiscount() throws Exception {
        App app = SignedInApp.signIn("existing");
        String ws = SyncRoundTripTest.start(app);
        ListenableWorker.Result result = SyncRoundTripTest.runGlobalSync(app, ws);
        PriceProposalRepositoryImpl proposals = SignedInApp.provided(app, "priceProposalRepositoryImplProvider");
        PriceProposal back = proposals.getPriceProposal(UUID_).subscribeOn(Schedulers.io()).blockingGet().getProposal();
        assertEquals(result + " " + back, "Porch paint", back.getTitle());
        assertEquals(new Discount(DiscountType.ByPercentage, 10f), back.getDiscount());
    }

    /** The old (migration) database's pending proposals, as its sync reads them for upload: a pending proposal of two items is read once. */
    @Test
    public void c_aPendingTwoItemProposalIsReadOnceForUpload() throws Exception {
        App app = SignedInApp.signIn("new");
        AppDatabase legacy = SignedInApp.provided(app, "createAppDatabaseProvider");
        Completable.fromAction(() -> {
            SupportSQLiteDatabase db = legacy.getOpenHelper().getWritableDatabase();
            db.execSQL("INSERT INTO price_proposal (id, uuid, title, created_at, attr_not_show, is_draft, pending_action, relation_type)"
                    + " VALUES (1, 'p-1', 'Porch paint', 1000, 0, 1, 'create', 'contact')");
            db.execSQL("INSERT INTO price_proposal_item (price_proposal_id, _order, description, qty, amount)"
                    + " VALUES (1, 1, 'Paint', 4, 25), (1, 2, 'Brushes', 2, 5)");
            db.execSQL("INSERT INTO price_proposal_settings (price_proposal_id, start_price, validity, currency, include_tax, tax_rate,"
                    + " footer_text, include_total_price) VALUES (1, 1, 30, 'USD', 0, 0, '', 1)");
        }).subscribeOn(Schedulers.io()).blockingAwait();
        List<PriceProposalWithDetails> pending = legacy.getBoardProposalSortDao().getProposals().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(pending.toString(), 1, pending.size());
        assertEquals(2, pending.get(0).getItems().size());
    }

    /** Stores the contact Dan Porch and a draft proposal "Porch paint" for him as [uuid]; returns the contact's uuid. */
    static String saveProposal(App app, String ws, String uuid, Discount discount) throws Exception {
        long now = System.currentTimeMillis();
        String contact = UUID.randomUUID().toString();
        ContactRepository4 contacts = SignedInApp.provided(app, "contactManagerProvider");
        contacts.saveContact(SyncRoundTripTest.contact(contact, "Dan Porch", "+14155550177", ws), true)
                .subscribeOn(Schedulers.io()).blockingAwait();
        PriceProposal proposal = new PriceProposal(uuid, ws, "Porch paint", 3, PriceProposalRelation.Companion.ofContact(contact),
                null, PriceProposalStatus.DRAFT, List.of(new PriceProposalItem(1, "Paint", 4.0, 25.0)),
                new PriceProposalSettings(UUID.randomUUID().toString(), null, 1, 30, "USD", false, 0f, "", true, null, now, now,
                        SyncStatus.Companion.create(now)),
                null, null, null, false, null, discount, now, now,
                SyncStatus.Companion.create(now));
        PriceProposalRepositoryImpl proposals = SignedInApp.provided(app, "priceProposalRepositoryImplProvider");
        proposals.savePriceProposal(proposal, ws).subscribeOn(Schedulers.io()).blockingAwait();
        return contact;
    }

    /** The backend's price-proposal stream of the workspace, as the app reads it. */
    private static String backendStream(String workspace) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("backend.url") + "api/v1/stream/updates/price-proposals?update_token=0").openConnection();
        c.setRequestProperty("Authorization", "Bearer id-token");
        c.setRequestProperty("x-syncai-workspace-id", workspace);
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
