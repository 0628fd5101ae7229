package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.contacts.feature.picker.ContactPickerActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.stream.workspace.data.WorkspaceRepository;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.google.gson.Gson;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.CallInfoArgs;
import unnamed.MemberDC;
import unnamed.SubscriptionDc;
import unnamed.WorkspaceDC;
import unnamed.WorkspaceRoleDC;

/**
 * Job 7, the contact picker: in the dialer a typed number that matches no contact offers "Add to a contact"; its
 * picker lists the workspace's contacts, and picking Bob Stone hands the number back to the dialer, which opens Bob's
 * contact page with it: the page's SMS goes to that number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ContactPickerTest {

    @Test
    public void addToAContactPicksBobAndOpensHisDetailsWithTheNumber() throws Exception {
        App app = SignedInApp.signIn("existing");
        long now = System.currentTimeMillis();
        // The user's workspace as the sync stores it, on a trial plan (without a plan the picker's pick opens the limits screen)
        SubscriptionDc trial = new Gson().fromJson("{\"plan\":\"unlimited_trial\",\"is_active\":true,\"expiration_date\":"
                + (now / 1000 + 14 * 86400) + "}", SubscriptionDc.class);
        WorkspaceRepository workspaces = SignedInApp.provided(app, "workspaceRepositoryProvider");
        Completable.fromAction(() -> {
            workspaces.upsertWorkspaceLocal(new WorkspaceDC("ws-1", "Ann", null, null, true, true, now, now, null, trial,
                    List.of(new MemberDC("ann@example.com", "owner", null, "Ann Lee", "Ann", "accepted")),
                    List.of(new WorkspaceRoleDC("owner", List.of("edit", "edit_members", "contact_all")))));
            workspaces.activateWorkspace("ws-1");
        }).subscribeOn(Schedulers.io()).blockingAwait();
        String bob = UUID.randomUUID().toString();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact(bob, "Bob Stone", "15551234567", "ws-1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        if (main.getSupportFragmentManager().findFragmentByTag("CallFragmentTag") == null) {
            main.findViewById(R.id.button).performClick(); // Congratulations -> Continue
            shadowOf(getMainLooper()).idle();
        }
        main.findViewById(R.id.actionButton).performClick();
        shadowOf(getMainLooper()).idle();
        Activity dialpad = SignedInApp.openStarted(main);
        for (int key : new int[] {R.id.dialpad_9, R.id.dialpad_9, R.id.dialpad_8, R.id.dialpad_7}) {
            dialpad.findViewById(key).performClick();
        }
        row(dialpad, "Add to a contact").performClick();
        Intent pick = BusinessCardTest.nextStarted(dialpad);
        assertEquals(ContactPickerActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(ContactPickerActivity.class, pick).setup().get();

        row(picker, "Bob Stone").performClick();
        for (int i = 0; i < 300 && !picker.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("the picker stays open", picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(dialpad).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent()); // as the system hands it back

        Intent details = BusinessCardTest.nextStarted(dialpad);
        assertEquals(ContactDetailsActivity.class.getName(), details.getComponent().getClassName());
        CallInfoArgs args = details.getParcelableExtra("call_info");
        assertEquals(bob, args.getContactUuid());
        assertEquals("9987", args.getPhone().replaceAll("[^0-9]", ""));

        // Bob's page acts on the number from the dialer: its SMS goes to 9987.
        Activity card = Robolectric.buildActivity(ContactDetailsActivity.class, details).setup().get();
        shadowOf(getMainLooper()).idle();
        shadowOf(card).clickMenuItem(R.id.action_sms);
        shadowOf(getMainLooper()).idle();
        Intent sms = shadowOf(card).getNextStartedActivity();
        assertNotNull("no SMS", sms);
        assertEquals("sms", sms.getData().getScheme());
        assertEquals("9987", sms.getData().getSchemeSpecificPart().replaceAll("[^0-9]", ""));
    }

    /** The shown row (the clickable view) with the text, once it shows. */
    private static View row(Activity activity, String text) throws InterruptedException {
        View view = null;
        for (int i = 0; i < 300 && (view = AfterCallTagsTest.clickable(activity.getWindow().getDecorView(), text)) == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull("no " + text + " in " + SignedInApp.texts(activity), view);
        return view;
    }
}
