package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.businesscard.data.Mode;
import ai.sync.calls.businesscard.feature.share.ShareBusinessCardProxyActivity;
import ai.sync.calls.businesscard.feature.share.ShareReceiver;
import ai.sync.calls.main.MainActivity;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.service.chooser.ChooserTarget;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;
import unnamed.BusinessCard;
import unnamed.BusinessCardLocalRepository;
import unnamed.CallInfoTab;
import unnamed.ContactActionRouter2;
import unnamed.ContactRepository4;
import unnamed.MessageType;
import unnamed.PermissionState;
import unnamed.SendSmsInputDialogFragment;
import unnamed.SimCardManager;
import unnamed.SmsReceiver;

/**
 * Job 14 (share): a contact's screen sends the user's published business card. Its menu's "Send business card"
 * opens the share chooser with the card's link; the chooser's own SMS target (ShareBusinessCardProxyActivity) hands
 * the contact back to the screen, which offers the card SMS; Send texts the link to the contact's number. The
 * chooser's callback (ShareReceiver) hears which target was picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBusinessCardTest {

    private static final String LINK = "https://cards.example/ann-lee";

    @Test
    public void contactScreenSendsTheCardLinkBySms() throws Exception {
        App app = SignedInApp.signIn("exist");
        shadowOf(app).grantPermissions(PermissionState.Permissions.getAllPermissions());
        shadowOf(app).grantPermissions(PermissionState.Permissions.getSmsPermissions()); // the user allowed SMS before
        // A phone with one SIM; the app stores its SIMs as it does once the SIM permissions are granted.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setNumber("+15550001111").buildSubscriptionInfo());
        ((SimCardManager) SignedInApp.provided(app, "simCardManagerProvider")).syncSims();
        storeBobAndCard(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        // The contact's screen, opened with the intent the app's router builds.
        Intent open = ContactActionRouter2.Companion.createContactDetailsIntent(main, "", "c-1", "+14155550123",
                CallInfoTab.ACTIVITY, List.of(CallInfoTab.ACTIVITY, CallInfoTab.INFO, CallInfoTab.FULL_REPORT), "ws-1");
        ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class, open).setup().get();
        for (int i = 0; i < 20; i++) { // the screen loads the contact off the main thread
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }

        shadowOf(details).clickMenuItem(R.id.action_send_business_card);
        Intent chooser = null;
        for (int i = 0; i < 300 && chooser == null; i++) {
            shadowOf(getMainLooper()).idle();
            chooser = shadowOf(details).getNextStartedActivity();
            if (chooser == null) Thread.sleep(50);
        }
        assertNotNull("no share chooser; toast: " + ShadowToast.getTextOfLatestToast(), chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith(LINK));

        // The user picks the chooser's SMS target: the system starts its component with its extras.
        ChooserTarget target = (ChooserTarget) chooser.getParcelableArrayExtra(Intent.EXTRA_CHOOSER_TARGETS)[0];
        assertEquals(ShareBusinessCardProxyActivity.class.getName(), target.getComponentName().getClassName());
        assertEquals("the chooser's SMS target names the contact", "Bob Caller", String.valueOf(target.getTitle()));
        Robolectric.buildActivity(ShareBusinessCardProxyActivity.class,
                new Intent().setComponent(target.getComponentName()).putExtras(target.getIntentExtras())).setup();
        // The system tells the app which target was picked through the chooser's IntentSender: the app's pending
        // broadcast to ShareReceiver.
        PendingIntent picked = PendingIntent.getBroadcast(app, 0, new Intent(app, ShareReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull("the chooser got no callback", picked);
        picked.send(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, target.getComponentName()));
        shadowOf(getMainLooper()).idle(); // the receiver runs (it threw before it had an injector)

        List<String> shown = dialogTexts(smsDialog(details));
        assertTrue("the SMS dialog names the contact: " + shown, shown.contains("Send SMS to: Bob Caller"));
        String sent = sendOnSmsDialog(details);
        assertTrue(sent, sent.contains("4155550123") && sent.contains(LINK));
    }

    /** The card SMS to two contacts (the screen's navigator's group SMS): the screen turned keeps the dialog and both. */
    @Test
    public void theGroupCardSmsDialogSurvivesRecreation() throws Exception {
        App app = SignedInApp.signIn("exist");
        shadowOf(app).grantPermissions(PermissionState.Permissions.getAllPermissions());
        shadowOf(app).grantPermissions(PermissionState.Permissions.getSmsPermissions());
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setNumber("+15550001111").buildSubscriptionInfo());
        ((SimCardManager) SignedInApp.provided(app, "simCardManagerProvider")).syncSims();
        storeBobAndCard(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = ContactActionRouter2.Companion.createContactDetailsIntent(main, "", "c-1", "+14155550123",
                CallInfoTab.ACTIVITY, List.of(CallInfoTab.ACTIVITY, CallInfoTab.INFO, CallInfoTab.FULL_REPORT), "ws-1");
        ActivityController<ContactDetailsActivity> details = Robolectric.buildActivity(ContactDetailsActivity.class, open).setup();
        shadowOf(getMainLooper()).idle();
        details.get().getCallInfoNavigation().sendMessageToReceivers(List.of(new SmsReceiver("+14155550123", "c-1", "Bob Caller", 1),
                new SmsReceiver("+14155550199", null, "Carl Doe", 1)), LINK, MessageType.BUSINESS_CARD_SMS);
        assertTrue(dialogTexts(smsDialog(details.get())).contains("Send SMS to recipients: 2"));

        details.recreate();
        shadowOf(getMainLooper()).idle();
        SendSmsInputDialogFragment sms = smsDialog(details.get());
        assertTrue("the recreated dialog is gone", sms.getDialog() != null && sms.getDialog().isShowing());
        assertTrue(dialogTexts(sms).toString(), dialogTexts(sms).contains("Send SMS to recipients: 2"));
        String sent = sendOnSmsDialog(details.get());
        assertTrue(sent, sent.contains("4155550199") && sent.contains(LINK));
    }

    /** The card SMS dialog the screen shows, once it is there. */
    static SendSmsInputDialogFragment smsDialog(FragmentActivity screen) throws Exception {
        SendSmsInputDialogFragment sms = null;
        for (int i = 0; i < 300 && sms == null; i++) {
            shadowOf(getMainLooper()).idle();
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof SendSmsInputDialogFragment) sms = (SendSmsInputDialogFragment) f;
            if (sms == null) Thread.sleep(50);
        }
        assertNotNull("no SMS dialog; toast: " + ShadowToast.getTextOfLatestToast(), sms);
        return sms;
    }

    /** The texts the dialog's window shows. */
    private static List<String> dialogTexts(SendSmsInputDialogFragment sms) {
        List<String> out = new ArrayList<>();
        List<View> views = new ArrayList<>(List.of(sms.requireDialog().getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
            if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
        }
        return out;
    }

    /** Send on the card SMS dialog the screen shows; what goes out: the number's digits, a space, the text. */
    static String sendOnSmsDialog(FragmentActivity screen) throws Exception {
        SendSmsInputDialogFragment sms = smsDialog(screen);
        DialogActionExtKt.getActionButton((MaterialDialog) sms.requireDialog(), WhichButton.POSITIVE).performClick();

        ShadowSmsManager manager = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        String sent = null;
        for (int i = 0; i < 300 && sent == null; i++) {
            shadowOf(getMainLooper()).idle();
            if (manager.getLastSentMultipartTextMessageParams() != null)
                sent = manager.getLastSentMultipartTextMessageParams().getDestinationAddress().replaceAll("\\D", "") + " "
                        + String.join("", manager.getLastSentMultipartTextMessageParams().getParts());
            else if (manager.getLastSentTextMessageParams() != null)
                sent = manager.getLastSentTextMessageParams().getDestinationAddress().replaceAll("\\D", "") + " "
                        + manager.getLastSentTextMessageParams().getText();
            if (sent == null) Thread.sleep(50);
        }
        assertNotNull("nothing sent; toast: " + ShadowToast.getTextOfLatestToast(), sent);
        return sent;
    }

    /** Bob in the active workspace ws-1, assigned to the user (as the workspace sync leaves it), and the user's published card of ws-1. */
    static void storeBobAndCard(App app) throws Exception {
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        ContactRepository4 contacts = CallsJobTest.contacts(app);
        contacts.getAllContacts().subscribeOn(Schedulers.io()).blockingGet(); // opens the app's database
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("leader_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("INSERT OR REPLACE INTO workspace (uuid, name, updated_at, created_at, is_personal, member_access_all_contacts) VALUES ('ws-1', 'Ann', 0, 0, 1, 1)");
        }
        long now = System.currentTimeMillis();
        SyncRoundTripTest.store(app, SyncRoundTripTest.contact("c-1", "Bob Caller", "Buyer", "14155550123", "ws-1", "ann@example.com:ws-1"));
        BusinessCard card = new BusinessCard("card-1", "ws-1", "t0k3n", Mode.PUBLISH, null, null, "ann-lee", "Ann Lee",
                "Lee Plumbing", "Owner", null, null, null, null, "ann@example.com", null, null, null, null, null, now, now, false);
        new BusinessCardLocalRepository(SignedInApp.provided(app, "provideBusinessCardRepository2Provider")).saveCard(card)
                .subscribeOn(Schedulers.io()).blockingAwait();
    }
}
