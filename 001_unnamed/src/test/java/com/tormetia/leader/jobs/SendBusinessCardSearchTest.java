package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.businesscard.feature.searchcontact.SearchContactActivity;
import ai.sync.calls.businesscard.feature.view.BusinessCardViewActivity;
import ai.sync.calls.main.MainActivity;
import android.content.Intent;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.EditText;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import unnamed.PermissionState;
import unnamed.SimCardManager;

/**
 * Job 14 (send): the card page's "Send business card" opens the contact search; the user finds Bob, picks him and
 * sends: the card's link goes to Bob's number by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class SendBusinessCardSearchTest {

    @Test
    public void cardPageSendsTheCardToAContactFoundInTheSearch() throws Exception {
        App app = SignedInApp.signIn("new");
        shadowOf(app).grantPermissions(PermissionState.Permissions.getAllPermissions());
        shadowOf(app).grantPermissions(PermissionState.Permissions.getSmsPermissions());
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setNumber("+15550001111").buildSubscriptionInfo());
        ((SimCardManager) SignedInApp.provided(app, "simCardManagerProvider")).syncSims();
        MainActivity main = BusinessCardViewTest.mainScreenOnWifi(app);
        ShareBusinessCardTest.storeBobAndCard(app);
        SuggestedNotesTest.storeWorkspace(app, "ws-1"); // the user's workspace as the sync stores it: the owner sees all contacts

        main.findViewById(R.id.business_card).performClick(); // the drawer's Business card row
        BusinessCardViewActivity page = Robolectric.buildActivity(BusinessCardViewActivity.class, BusinessCardTest.nextStarted(main)).setup().get();
        shadowOf(getMainLooper()).idle();
        shadowOf(page).clickMenuItem(R.id.action_send_business_card);
        Intent open = BusinessCardTest.nextStarted(page);
        assertEquals(SearchContactActivity.class.getName(), open.getComponent().getClassName());

        SearchContactActivity search = Robolectric.buildActivity(SearchContactActivity.class, open).setup().get();
        EditText field = search.findViewById(R.id.edit_text);
        field.requestFocus(); // the screen passes typed text on only while its field has the focus
        field.setText("Bob");
        View row = null;
        for (int i = 0; i < 300 && row == null; i++) {
            shadowOf(getMainLooper()).idle();
            row = SearchResultsTest.viewWithText(search.getWindow().getDecorView(), "Bob Caller");
            if (row == null) Thread.sleep(50);
        }
        assertNotNull("Bob not listed: " + SignedInApp.texts(search), row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick(); // pick Bob

        String sent = ShareBusinessCardTest.sendOnSmsDialog(search);
        assertTrue(sent, sent.contains("4155550123") && sent.contains("https://cards.example/ann-lee"));
    }
}
