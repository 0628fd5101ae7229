package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsActivity;
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.time.Duration;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Job 15: Settings -> Price proposals -> "Logo and business details" opens the business details; the business name typed
 * there is stored for the workspace when the screen closes, and the screen opened again shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BusinessDetailsTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void businessNameIsStoredForTheWorkspace() throws Exception {
        App app = SignedInApp.signIn("new");
        WorkspaceUseCase workspaces = SignedInApp.provided(app, "workspaceUseCaseProvider");
        workspaces.syncWorkspaces().subscribeOn(Schedulers.io()).blockingAwait();
        Activity settings = SettingsRowsTest.openSettings();
        settings.findViewById(R.id.price_proposal_layout).performClick();
        shadowOf(getMainLooper()).idle();
        Activity proposalSettings = SignedInApp.openStarted(settings);
        assertTrue(proposalSettings instanceof PriceProposalSettingsActivity);
        assertTrue(SignedInApp.texts(proposalSettings).toString(), SignedInApp.texts(proposalSettings).contains("Logo and business details"));
        proposalSettings.findViewById(R.id.price_proposal_settings_logo_and_business_details).performClick();
        shadowOf(getMainLooper()).idle();
        Intent details = shadowOf(proposalSettings).getNextStartedActivity();
        assertEquals(BusinessDetailsActivity.class.getName(), details.getComponent().getClassName());

        ActivityController<BusinessDetailsActivity> first = Robolectric.buildActivity(BusinessDetailsActivity.class, details).setup();
        EditText name = field(first.get(), "Business name");
        name.requestFocus(); // the rows report edits made while the field has focus
        name.setText("Stone Plumbing");
        first.get().onBackPressed(); // back closes the screen; leaving saves the details
        shadowOf(getMainLooper()).idle();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        for (int i = 0; i < 40; i++) { // the save runs off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }

        ActivityController<BusinessDetailsActivity> again = Robolectric.buildActivity(BusinessDetailsActivity.class, details).setup();
        EditText shown = field(again.get(), "Business name");
        for (int i = 0; i < 300 && !"Stone Plumbing".contentEquals(shown.getText()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            shown = field(again.get(), "Business name");
        }
        assertEquals("Stone Plumbing", shown.getText().toString());
    }

    /** Waits until the details list shows the text field with this hint (the clock moves on for the list's frames). */
    private static EditText field(Activity activity, String hint) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            if (list != null) {
                for (int c = 0; c < list.getChildCount(); c++) {
                    TextView text = list.getChildAt(c).findViewById(R.id.edit_data);
                    if (text instanceof EditText && text.getHint() != null && hint.contentEquals(text.getHint())) return (EditText) text;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no field " + hint + " in " + SignedInApp.texts(activity));
    }
}
