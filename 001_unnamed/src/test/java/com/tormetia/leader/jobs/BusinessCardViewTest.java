package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.businesscard.data.Mode;
import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity;
import ai.sync.calls.businesscard.feature.searchcontact.SearchContactActivity;
import ai.sync.calls.businesscard.feature.view.BusinessCardViewActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.menu.settings.SettingsActivity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.WebView;
import com.tormetia.leader.R;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import unnamed.BusinessCard;
import unnamed.BusinessCardLocalRepository;

/**
 * Job 14 (view): with a published card, the menu's Business card row opens the card's page; its menu shares the
 * card's link, opens the contact search that texts it, opens the card editor and the sending settings.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardViewTest {

    private static final String LINK = "https://cards.example/ann-lee";

    @Test
    public void menuOpensThePublishedCardPage() throws Exception {
        App app = SignedInApp.signIn("new");
        MainActivity main = mainScreenOnWifi(app);
        // The user's published card of the active workspace, where the restore puts the server's card.
        app.deps.workspaceRepository().setActiveWorkspaceId("ws-1");
        long now = System.currentTimeMillis();
        BusinessCard card = new BusinessCard("card-1", "ws-1", "t0k3n", Mode.PUBLISH, null, null, "ann-lee", "Ann Lee",
                "Lee Plumbing", "Owner", null, null, null, null, "ann@example.com", null, null, null, null, null, now, now, false);
        new BusinessCardLocalRepository(SignedInApp.provided(app, "provideBusinessCardRepository2Provider")).saveCard(card)
                .subscribeOn(Schedulers.io()).blockingAwait();

        main.findViewById(R.id.business_card).performClick(); // the drawer's Business card row
        Intent open = BusinessCardTest.nextStarted(main);
        assertEquals(BusinessCardViewActivity.class.getName(), open.getComponent().getClassName());
        BusinessCardViewActivity page = Robolectric.buildActivity(BusinessCardViewActivity.class, open).setup().get();
        shadowOf(getMainLooper()).idle();
        WebView web = page.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl(); // the card's page, in its web-view form
        assertTrue(url, url.startsWith(LINK + "?"));

        shadowOf(page).clickMenuItem(R.id.action_share_business_card);
        Intent chooser = BusinessCardTest.nextStarted(page);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(page).clickMenuItem(R.id.action_send_business_card); // the contact search that texts the card
        Intent send = BusinessCardTest.nextStarted(page);
        assertEquals(SearchContactActivity.class.getName(), send.getComponent().getClassName());

        shadowOf(page).clickMenuItem(R.id.action_edit);
        Intent edit = BusinessCardTest.nextStarted(page);
        assertEquals(EditBusinessCardActivity.class.getName(), edit.getComponent().getClassName());

        shadowOf(page).clickMenuItem(R.id.action_send_business_settings);
        Intent settings = BusinessCardTest.nextStarted(page);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("mode_show_automessages", settings.getStringExtra("mode"));
        SettingsActivity sending = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get(); // its title and rows have words
        shadowOf(getMainLooper()).idle();
        assertTrue(SignedInApp.texts(sending).toString(), SignedInApp.texts(sending).containsAll(java.util.List.of(
                page.getString(R.string.settings_auto_messages), page.getString(R.string.auto_messages_limits))));
    }

    /** A new account's main screen on a phone on Wi-Fi, past the congratulations screen's Continue. */
    static MainActivity mainScreenOnWifi(App app) {
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.button).performClick(); // Continue on the congratulations screen
        shadowOf(getMainLooper()).idle();
        return main;
    }
}
