package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;
import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity;
import ai.sync.calls.stream.workspace.ui.WorkspaceActivity;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.MemberDC;
import ai.sync.calls.stream.workspace.data.WorkspaceDTO;
import unnamed.WorkspaceDC;
import unnamed.WorkspaceRoleDC;

/**
 * Job 17: the menu's Team members entry opens the team screen, which for a new account's workspace asks for the team's
 * details first; Workspaces opens the workspace list, where a tap switches workspace.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceTeamTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void menuOpensTeamMembers() throws Exception {
        SignedInApp.signIn("new");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.teamMembers).performClick();
        shadowOf(getMainLooper()).idle();
        Activity team = SignedInApp.openStarted(main);
        assertTrue(team instanceof TeamMatesActivity);
        main.findViewById(R.id.workspaces).performClick();
        shadowOf(getMainLooper()).idle();
        Activity workspaces = SignedInApp.openStarted(main);
        assertTrue(workspaces instanceof WorkspaceActivity);
        assertTrue(SignedInApp.texts(workspaces).toString(), SignedInApp.texts(workspaces).contains("Continue"));
    }

    @Test
    public void aTapInTheWorkspaceListSwitchesWorkspace() throws Exception {
        App app = SignedInApp.signIn("new");
        WorkspaceUseCase sync = SignedInApp.provided(app, "workspaceUseCaseProvider");
        WorkspaceRepository workspaces = SignedInApp.provided(app, "workspaceRepositoryProvider");
        long now = System.currentTimeMillis();
        Completable.fromAction(() -> {
            sync.storeWorkspacesInTransaction(List.of(workspace("ws-1", "Ann's team", now), workspace("ws-2", "Shop", now)));
            workspaces.activateWorkspace("ws-1");
        }).subscribeOn(Schedulers.io()).blockingAwait();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.workspaces).performClick();
        shadowOf(getMainLooper()).idle();
        Activity list = SignedInApp.openStarted(main);
        View shop = null;
        for (int i = 0; i < 300 && shop == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            shop = BoardTest.find(list.getWindow().getDecorView(), "Shop");
        }
        assertNotNull(SignedInApp.texts(list).toString(), shop);
        while (!shop.hasOnClickListeners()) shop = (View) shop.getParent(); // the row
        shop.performClick();
        for (int i = 0; i < 300 && !"ws-2".equals(app.deps.workspaceRepository().getActiveWorkspaceIdValue()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("ws-2", app.deps.workspaceRepository().getActiveWorkspaceIdValue());
    }

    /**
     * A new account's workspace (as the backend makes it: a name, no industry or size): the team screen shows the form
     * for the team's name, industry and size; filled and saved, the workspace keeps them and the screen lists the team.
     */
    @Test
    public void aNewAccountsTeamScreenAsksForTheTeamsDetails() throws Exception {
        App app = SignedInApp.signIn("new");
        SyncRoundTripTest.onWifi(app);
        ProposalEditorTest.syncedWorkspace(app); // the account's workspace from the backend, Ann its owner
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.teamMembers).performClick();
        shadowOf(getMainLooper()).idle();
        Activity team = SignedInApp.openStarted(main);
        EditText name = null;
        for (int i = 0; i < 300 && (name == null || name.getWidth() == 0); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            name = team.findViewById(R.id.team_name_input);
        }
        TextView industry = team.findViewById(R.id.industry_field);
        TextView size = team.findViewById(R.id.company_size_field);
        for (TextView field : List.of(name, industry, size)) { // each field shows what it asks for
            assertTrue(team.getResources().getResourceEntryName(field.getId()) + " takes no room",
                    field.isShown() && field.getWidth() > 0 && field.getHeight() > 0);
        }
        assertEquals(List.of("Company name", "Industry", "Company size"),
                List.of(name.getHint().toString(), industry.getHint().toString(), size.getHint().toString()));

        name.setText("Ann's crew");
        industry.performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // Architecture
        size.performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 2-5
        shadowOf(getMainLooper()).idle();
        team.findViewById(R.id.save_button).performClick();
        View owner = null;
        for (int i = 0; i < 300 && owner == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            owner = BoardTest.find(team.getWindow().getDecorView(), "Owner");
        }
        assertNotNull(SignedInApp.texts(team).toString(), owner);
        WorkspaceRepository workspaces = SignedInApp.provided(app, "workspaceRepositoryProvider");
        WorkspaceDTO stored = workspaces.getActiveWorkspace().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Ann's crew/Architecture/2-5", stored.getName() + "/" + stored.getIndustry() + "/" + stored.getCompanySize());
    }

    private static WorkspaceDC workspace(String uuid, String name, long now) {
        return new WorkspaceDC(uuid, name, null, null, true, true, now, now, null, null,
                List.of(new MemberDC("ann@example.com", "owner", null, "Ann Lee", "Ann", "accepted")),
                List.of(new WorkspaceRoleDC("owner", List.of("edit", "edit_members", "contact_all"))));
    }
}
