package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 15: the workspace's price proposal settings (opened as the proposal screen's navigator opens
 * them): the user flips "include tax" and leaves; the screen opened again shows the stored choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceProposalSettingsTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void includeTaxChoiceIsStoredForTheWorkspace() throws Exception {
        App app = SignedInApp.signIn("new");
        // The account's workspaces from the server, the first one active (the restore after sign-in).
        WorkspaceUseCase workspaces = SignedInApp.provided(app, "workspaceUseCaseProvider");
        workspaces.syncWorkspaces().subscribeOn(Schedulers.io()).blockingAwait();
        assertFalse(app.deps.workspaceRepository().getActiveWorkspaceIdValue().isEmpty());
        Intent intent = PriceProposalSettingsActivity.IntentFactory.createIntent(app,
                PriceProposalSettingsActivity.Mode.FOR_WORKSPACE, null, null);

        ActivityController<PriceProposalSettingsActivity> first = open(intent);
        first.visible(); // the rows stand one under another
        shadowOf(getMainLooper()).idle();
        int[] tax = new int[2], total = new int[2];
        first.get().findViewById(R.id.include_tax_switch).getLocationOnScreen(tax);
        first.get().findViewById(R.id.include_total_price_switch).getLocationOnScreen(total);
        assertNotEquals("the rows are drawn over each other", tax[1], total[1]);
        CompoundButton includeTax = first.get().findViewById(R.id.include_tax_switch_value);
        boolean before = includeTax.isChecked();
        first.get().findViewById(R.id.include_tax_switch).performClick();
        assertEquals(!before, includeTax.isChecked());
        first.get().finish(); // back closes the screen (not a task root in the app); closing saves the settings
        first.pause().stop().destroy();
        for (int i = 0; i < 40; i++) { // the save runs off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }

        ActivityController<PriceProposalSettingsActivity> again = open(intent);
        assertEquals(!before, ((CompoundButton) again.get().findViewById(R.id.include_tax_switch_value)).isChecked());
    }

    @Test
    public void contentIsPaddedClearOfTheSystemBars() throws Exception {
        App app = SignedInApp.signIn("new");
        WorkspaceUseCase workspaces = SignedInApp.provided(app, "workspaceUseCaseProvider");
        workspaces.syncWorkspaces().subscribeOn(Schedulers.io()).blockingAwait();
        ActivityController<PriceProposalSettingsActivity> screen = open(PriceProposalSettingsActivity.IntentFactory
                .createIntent(app, PriceProposalSettingsActivity.Mode.FOR_WORKSPACE, null, null));
        View root = (View) screen.get().findViewById(R.id.toolbar).getParent();
        int top = root.getPaddingTop(), bottom = root.getPaddingBottom();
        ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 60, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 40)).build());
        assertEquals("content under the status bar", top + 60, root.getPaddingTop());
        assertEquals("content under the navigation bar", bottom + 40, root.getPaddingBottom());
    }

    /** Opens the settings screen and waits until its stored settings are shown. */
    private static ActivityController<PriceProposalSettingsActivity> open(Intent intent) throws InterruptedException {
        ActivityController<PriceProposalSettingsActivity> controller =
                Robolectric.buildActivity(PriceProposalSettingsActivity.class, intent).setup();
        TextView number = controller.get().findViewById(R.id.start_price_proposals_number_value);
        for (int i = 0; i < 300 && number.getText().length() == 0; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("settings not shown", number.getText().length() > 0);
        return controller;
    }
}
