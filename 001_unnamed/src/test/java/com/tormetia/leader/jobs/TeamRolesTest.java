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
import ai.sync.calls.stream.workspace.domain.WorkspaceUseCase;
import ai.sync.calls.stream.workspace.member.ui.TeamMatesActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.MemberDC;
import unnamed.TeamMemberEditDialog;
import unnamed.WorkspaceDC;

/**
 * Job 17: the team screen lists the workspace's members; the owner makes a team member an admin through the member's role
 * picker, and renames him; the next global sync sends the changes to the backend, and they stay; an accepted member's
 * row menu offers Delete.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamRolesTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void theOwnerMakesAMemberAdmin() throws Exception {
        App app = SignedInApp.signIn("existing");
        storeTeam(app);
        Activity team = openTeam();
        makeAdmin(row(team, "Bob Stone"));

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

    /**
     * Bob, on Ann's team at the backend, made admin and renamed on the team screen: the next global sync sends both
     * to the backend, and the workspace fetch of that sync keeps them.
     */
    @Test
    public void aMembersNewRoleAndNameReachTheBackendAndStay() throws Exception {
        App app = SignedInApp.signIn("new");
        SyncRoundTripTest.onWifi(app);
        String ws = ProposalEditorTest.syncedWorkspace(app); // Ann's workspace at the backend, Ann its owner
        // Ann described her workspace and Bob accepted her invitation: the backend holds both; the app's workspace fetch
        // brings them.
        backend("POST", "workspaces?email=ann@example.com", ws, "{\"uuid\":\"" + ws + "\",\"name\":\"Ann's team\","
                + "\"industry\":\"Construction\",\"company_size\":\"2-5\"}");
        backend("PUT", "workspaces/" + ws + "/members?invitation_pending=false", ws, "{\"email\":\"bob@example.com\","
                + "\"role\":\"team_member\",\"full_name\":\"Bob Stone\",\"display_name\":\"Bob Stone\",\"invitation_status\":\"accepted\"}");
        ((WorkspaceUseCase) SignedInApp.provided(app, "workspaceUseCaseProvider")).syncWorkspaces().subscribeOn(Schedulers.io()).blockingAwait();

        Activity team = openTeam();
        makeAdmin(row(team, "Bob Stone"));
        row(team, "Bob Stone").findViewById(R.id.menu_button).performClick(); // the row's menu -> Edit
        shadowOf(getMainLooper()).idle();
        ListView menu = TaskEditorTest.listIn(shadowOf(app).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.edit) menu.performItemClick(null, i, i);
        shadowOf(getMainLooper()).idle();
        DialogFragment edit = null;
        for (int i = 0; i < 300 && edit == null; i++) {
            shadowOf(getMainLooper()).idle();
            for (Fragment f : ((FragmentActivity) team).getSupportFragmentManager().getFragments())
                for (Fragment g : f.getChildFragmentManager().getFragments()) if (g instanceof TeamMemberEditDialog) edit = (DialogFragment) g;
            for (Fragment f : ((FragmentActivity) team).getSupportFragmentManager().getFragments())
                if (f instanceof TeamMemberEditDialog) edit = (DialogFragment) f;
            if (edit == null) Thread.sleep(50);
        }
        assertTrue("Edit opens no name dialog", edit != null);
        ((EditText) edit.requireView().findViewById(R.id.name_input)).setText("Robert Stone");
        edit.requireView().findViewById(R.id.save_button).performClick();
        TeamMemberRepository members = SignedInApp.provided(app, "teamMemberRepositoryProvider");
        for (int i = 0; i < 300 && !"admin/Robert Stone".equals(stored(members, "bob@example.com")); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("admin/Robert Stone", stored(members, "bob@example.com"));

        SyncRoundTripTest.runGlobalSync(app, ws);
        JsonObject bobThere = null; // Bob on Ann's team, as the backend answers the app's workspace fetch
        for (JsonElement w : JsonParser.parseString(backend("GET", "workspaces?email=ann@example.com", ws, null)).getAsJsonArray())
            if (ws.equals(w.getAsJsonObject().get("uuid").getAsString()))
                for (JsonElement m : w.getAsJsonObject().getAsJsonArray("members"))
                    if ("bob@example.com".equals(m.getAsJsonObject().get("email").getAsString())) bobThere = m.getAsJsonObject();
        assertTrue("the backend's Bob: " + bobThere, bobThere != null && "admin".equals(bobThere.get("role").getAsString())
                && "Robert Stone".equals(bobThere.get("display_name").getAsString()));
        assertEquals("after the sync", "admin/Robert Stone", stored(members, "bob@example.com"));
    }

    /** Bob's name dialog open when the screen turns (the activity recreated): the recreated dialog still renames him. */
    @Test
    public void theNameDialogRenamesAfterTheScreenTurns() throws Exception {
        App app = SignedInApp.signIn("existing");
        storeTeam(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        if (main.getSupportFragmentManager().findFragmentByTag("CallFragmentTag") == null) main.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.teamMembers).performClick(); // the menu's Team members entry
        ActivityController<TeamMatesActivity> team = Robolectric.buildActivity(TeamMatesActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        shadowOf(getMainLooper()).idle();
        row(team.get(), "Bob Stone").findViewById(R.id.menu_button).performClick(); // the row's menu -> Edit
        shadowOf(getMainLooper()).idle();
        ListView menu = TaskEditorTest.listIn(shadowOf(app).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.edit) menu.performItemClick(null, i, i);
        shadowOf(getMainLooper()).idle();
        assertTrue(team.get().getSupportFragmentManager().findFragmentByTag("TeamMemberEditDialog") != null);

        team.recreate();
        shadowOf(getMainLooper()).idle();
        DialogFragment edit = (DialogFragment) team.get().getSupportFragmentManager().findFragmentByTag("TeamMemberEditDialog");
        assertTrue("the recreated screen shows no name dialog", edit != null && edit.getDialog() != null && edit.getDialog().isShowing());
        ((EditText) edit.requireView().findViewById(R.id.name_input)).setText("Robert Stone");
        edit.requireView().findViewById(R.id.save_button).performClick();
        TeamMemberRepository members = SignedInApp.provided(app, "teamMemberRepositoryProvider");
        for (int i = 0; i < 300 && !"team_member/Robert Stone".equals(stored(members, "bob@example.com")); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("team_member/Robert Stone", stored(members, "bob@example.com"));
    }

    /** The member's stored role and shown name ("role/name"). */
    private static String stored(TeamMemberRepository members, String email) {
        for (TeamMemberDTO m : members.observeTeamMembers().subscribeOn(Schedulers.io()).blockingFirst()) {
            if (m.getEmail().equals(email)) return m.getRole() + "/" + (m.getDisplayName() != null ? m.getDisplayName() : m.getFullName());
        }
        return null;
    }

    /** A request to the backend stand-in as Ann's app makes it (her token, the workspace header); the answer's body. */
    static String backend(String method, String path, String ws, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("backend.url") + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer ann@example.com");
        c.setRequestProperty("x-syncai-workspace-id", ws);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(method + " " + path + ": " + c.getResponseCode(), c.getResponseCode() < 300);
        return c.getResponseCode() == 204 ? "" : new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The menu's Team members entry: the team screen. */
    private static Activity openTeam() throws Exception {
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
        return team;
    }

    /** The member's row on the team screen, once it shows. */
    private static View row(Activity team, String name) throws Exception {
        View member = null;
        for (int i = 0; i < 300 && member == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            member = find(team.getWindow().getDecorView(), name);
        }
        assertTrue(SignedInApp.texts(team).toString(), member != null);
        while (member.findViewById(R.id.role_spinner) == null) member = (View) member.getParent();
        return member;
    }

    /** Picks "Admin" in the row's role list and approves the confirmation. */
    private static void makeAdmin(View row) throws Exception {
        Spinner role = row.findViewById(R.id.role_spinner);
        assertEquals("Team member", String.valueOf(role.getSelectedItem()));
        shadowOf(getMainLooper()).idle(); // the row's role listener is attached after a post

        role.performClick(); // opens the role list
        shadowOf(getMainLooper()).idle();
        ListView roles = TaskEditorTest.listIn(shadowOf((App) role.getContext().getApplicationContext()).getLatestPopupWindow().getContentView());
        assertEquals("Admin", ((TextView) roles.getChildAt(0)).getText().toString());
        roles.performItemClick(roles.getChildAt(0), 0, 0); // picks "Admin"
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
    }

    /** An accepted member's row menu offers Delete and Edit (no invitation to resend); Delete asks to confirm. */
    @Test
    public void anAcceptedMembersMenuOffersDelete() throws Exception {
        App app = SignedInApp.signIn("existing");
        storeTeam(app);
        View bob = row(openTeam(), "Bob Stone");
        bob.findViewById(R.id.menu_button).performClick();
        shadowOf(getMainLooper()).idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow(); // the row's PopupMenu shows its items in a list popup
        assertTrue("the row's menu button opens no menu", menu != null && menu.isShowing());
        ListView list = TaskEditorTest.listIn(menu.getContentView());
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

    /** Stores workspace Ann (owner Ann, accepted team member Bob Stone) and makes it the active one. */
    private static void storeTeam(App app) throws Exception {
        WorkspaceRepository workspaces = SignedInApp.provided(app, "workspaceRepositoryProvider");
        String uuid = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        Completable.fromAction(() -> {
            workspaces.upsertWorkspaceLocal(new WorkspaceDC(uuid, "Ann", "Construction", "2-5", false, true, now, now, null, null,
                    List.of(new MemberDC("ann@example.com", "owner", null, "Ann Lee", "Ann", "accepted"),
                            new MemberDC("bob@example.com", "team_member", null, "Bob Stone", "Bob Stone", "accepted")), null));
            workspaces.activateWorkspace(uuid);
        }).subscribeOn(Schedulers.io()).blockingAwait();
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
