package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.main.MainActivity;
import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity;
import ai.sync.calls.stream.workspace.ui.WorkspaceActivity;
import android.app.Activity;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the menu's Team members entry opens the team screen; Workspaces opens the workspace list. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceTeamTest {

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
}
