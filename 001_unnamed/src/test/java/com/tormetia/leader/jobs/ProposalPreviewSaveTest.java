package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus;
import ai.sync.calls.priceproposal.feature.list.ProposalListActivity;
import ai.sync.calls.priceproposal.feature.preview.PreviewPriceProposalActivity;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.AuthResult;
import unnamed.ContactData;
import unnamed.PriceProposalPdfCreator;
import unnamed.PriceProposalPreview;
import unnamed.PriceProposalRepositoryImpl;
import unnamed.ProposalItem;
import unnamed.ReportBuilder;
import unnamed.UserProfile;

/**
 * Job 15 (second half): the proposal preview (the screen the editor's submit opens, PriceProposalNavigator2.showPreview)
 * saves the previewed proposal ("save and finish"), and the proposal list shows it. Under Robolectric the PDF view cannot
 * render (no PdfRenderer), so the preview also shows its "Couldn't create the PDF" toast and closes; the save was asked first.
 */
@RunWith(RobolectricTestRunner.class)
public class ProposalPreviewSaveTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void theSavedPreviewShowsInTheList() throws Exception {
        App app = SignedInApp.signIn("new");
        app.deps.getUserSettings().setLogin(new AuthResult("access-token", "ann@example.com", "new",
                new UserProfile("u1", "ann@example.com", "Ann", "Ann Lee", "ann", null, null), null));
        WorkspaceUseCase workspaces = SignedInApp.provided(app, "workspaceUseCaseProvider");
        workspaces.syncWorkspaces().subscribeOn(Schedulers.io()).blockingAwait();
        String ws = app.deps.workspaceRepository().getActiveWorkspaceIdValue();
        String contact = ProposalEditorTest.storeContact(app, ws);

        // What the editor hands its preview: the proposal and its PDF (made by the app's PDF classes).
        PriceProposalPreview preview = new PriceProposalPreview(new ContactData(contact, "Carol Price"), null, "Carol Price",
                "Garden fence", PriceProposalStatus.DRAFT, List.of(new ProposalItem(1, "Fence panels", 4.0, 80.0)), null);
        File pdf = new PriceProposalPdfCreator(app).exportToPdf(new ReportBuilder(app,
                SignedInApp.provided(app, "subscriptionBillingProvider"), SignedInApp.provided(app, "localSettingsStoreProvider"))
                .createPdf(preview, null, 8, null));
        Intent intent = PreviewPriceProposalActivity.Factory.createIntent(app, preview, Uri.fromFile(pdf), 8, false, false);
        Activity screen = Robolectric.buildActivity(PreviewPriceProposalActivity.class, intent).setup().get();
        screen.findViewById(R.id.save_and_finish_button).performClick();
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the preview did not close after save", screen.isFinishing());
        PriceProposalRepositoryImpl proposals = SignedInApp.provided(app, "priceProposalRepositoryImplProvider");
        int stored = 0;
        for (int i = 0; i < 300 && stored == 0; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            stored = proposals.observePriceProposals(ws).subscribeOn(Schedulers.io()).blockingFirst().size();
        }
        assertEquals("stored proposals (toast: " + ShadowToast.getTextOfLatestToast() + ")", 1, stored);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Continue on the congratulations screen
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.price_proposals).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProposalListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(ProposalListActivity.class, next).setup().get();
        for (int i = 0; i < 300 && !SignedInApp.texts(list).contains("Garden fence"); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(SignedInApp.texts(list).toString(), SignedInApp.texts(list).contains("Garden fence"));
    }
}
