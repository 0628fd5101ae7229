package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.priceproposal.data.local.priceproposal.model.PriceProposalStatus;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.time.Duration;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.PriceProposal;
import unnamed.PriceProposalRepositoryImpl;

/**
 * Job 15: the proposal editor's comment and status rows (EditCommentItem, EditProposalStatusAdapter, below the total):
 * a comment typed and the status picked in the row's popup are stored with the edited proposal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProposalCommentStatusTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void anEditedProposalStoresItsCommentAndStatus() throws Exception {
        App app = SignedInApp.signIn("new");
        String uuid = ProposalEditorTest.storeRoofRepair(app, ProposalEditorTest.syncedWorkspace(app));
        Activity editor = ProposalEditorTest.editFromList();
        for (int i = 0; i < 300 && editor.findViewById(R.id.statusDropdown) == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        RecyclerView rows = editor.findViewById(R.id.recyclerView);
        assertNotNull("no comment/status rows: " + rows.getAdapter().getItemCount() + " rows, " + rows.getChildCount() + " shown "
                + SignedInApp.texts(editor), editor.findViewById(R.id.statusDropdown));
        EditText comment = editor.findViewById(R.id.price_proposal_edit_comment);
        comment.requestFocus();
        comment.setText("Delivery included");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        editor.findViewById(R.id.statusDropdown).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        List<View> windows = ProposalListTest.windowViews();
        ListView statuses = findList(windows.get(windows.size() - 1));
        assertNotNull("the status row opened no popup", statuses);
        for (int i = 0; i < statuses.getCount(); i++) {
            if ("Sent".equals(statuses.getItemAtPosition(i))) statuses.performItemClick(null, i, i);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(SignedInApp.texts(editor).toString(), SignedInApp.texts(editor).contains("Sent"));
        ProposalEditorTest.saveThroughPreview(editor);

        PriceProposalRepositoryImpl proposals = SignedInApp.provided(app, "priceProposalRepositoryImplProvider");
        PriceProposal stored = proposals.getPriceProposal(uuid).subscribeOn(Schedulers.io()).blockingGet().getProposal();
        assertEquals("Delivery included", stored.getDescription());
        assertEquals(PriceProposalStatus.SENT, stored.getStatus());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
