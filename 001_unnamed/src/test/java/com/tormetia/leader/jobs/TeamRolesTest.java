package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.stream.workspace.data.TeamMemberDTO;
import ai.sync.calls.stream.workspace.data.TeamMemberRepository;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;
import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.MemberDC;
import unnamed.WorkspaceDC;

/**
 * Job 17: the team screen lists the workspace's members; the owner makes a team member an admin through the member's role
 * picker; an accepted member's row menu offers Delete.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamRolesTest {

    @Test
    public void theOwnerMakesAMemberAdmin() throws Exception {
        App app = SignedInApp.signIn("existing");
        View bob = bobsRow(app);
        Spinner role = bob.findViewById(R.id.role_spinner);
        assertEquals("Team member", String.valueOf(role.getSelectedItem()));
        shadowOf(getMainLooper()).idle(); // the row's role listener is attached after a post

        role.setSelection(0); // picks "Admin" from the role list
        role.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        role.layout(0, 0, 400, 100);
        AlertDialog confirm = null;
        for (int i = 0; i < 300 && confirm == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog) confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        }
        assertTrue("no admin confirmation", confirm != null && confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Approve

        TeamMemberRepository members = SignedInApp.provided(app, "teamMemberRepositoryProvider");
        String stored = null;
        for (int i = 0; i < 300 && !"admin".equals(stored); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            for (TeamMemberDTO m : members.observeTeamMembers().subscribeOn(Schedulers.io()).blockingFirst()) {
                if (m.getEmail().equals("bob@example.com")) stored = m.getRole();
            }
        }
        assertEquals("admin", stored);
    }

    /** An accepted member's row menu offers Delete and Edit (no invitation to resend); Delete asks to confirm. */
    @Test
    public void anAcceptedMembersMenuOffersDelete() throws Exception {
        App app = SignedInApp.signIn("existing");
        View bob = bobsRow(app);
        bob.findViewById(R.id.menu_button).performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow(); // the row's PopupMenu shows its items in a list popup
        assertTrue("the row's menu button opens no menu", menu != null && menu.isShowing());
        ListView list = listIn(menu.getContentView());
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()));
        assertEquals(List.of("Delete", "Edit"), items);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0); // Delete
        shadowOf(getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("Delete asks nothing", confirm != null && confirm.isShowing());
        assertTrue(ContactsTabTest.shownTexts(confirm.getWindow().getDecorView()).toString(),
                ContactsTabTest.shownTexts(confirm.getWindow().getDecorView()).contains("Delete member: Bob Stone"));
    }

    /** Stores workspace Ann (owner Ann, accepted team member Bob Stone), opens its team screen from the menu and returns Bob's row. */
    private static View bobsRow(App app) throws Exception {
        WorkspaceRepository workspaces = SignedInApp.provided(app, "workspaceRepositoryProvider");
        String uuid = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        Completable.fromAction(() -> {
            workspaces.upsertWorkspaceLocal(new WorkspaceDC(uuid, "Ann", "Construction", "2-5", false, true, now, now, null, null,
                    List.of(new MemberDC("ann@example.com", "owner", null, "Ann Lee", "Ann", "accepted"),
                            new MemberDC("bob@example.com", "team_member", null, "Bob Stone", "Bob Stone", "accepted")), null));
            workspaces.activateWorkspace(uuid);
        }).subscribeOn(Schedulers.io()).blockingAwait();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        if (main.getSupportFragmentManager().findFragmentByTag("CallFragmentTag") == null) {
            main.findViewById(R.id.button).performClick(); // Congratulations -> Continue
            shadowOf(getMainLooper()).idle();
        }
        main.findViewById(R.id.teamMembers).performClick(); // the menu's Team members entry
        shadowOf(getMainLooper()).idle();
        Activity team = SignedInApp.openStarted(main);
        assertTrue(team instanceof TeamMatesActivity);
        View bob = null;
        for (int i = 0; i < 300 && bob == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            bob = find(team.getWindow().getDecorView(), "Bob Stone");
        }
        assertTrue(SignedInApp.texts(team).toString(), bob != null);
        while (bob.findViewById(R.id.role_spinner) == null) bob = (View) bob.getParent(); // Bob's row
        return bob;
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
