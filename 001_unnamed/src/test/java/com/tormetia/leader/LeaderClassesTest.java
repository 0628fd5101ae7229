package com.tormetia.leader;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.preference.PreferenceActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tormetia.leader.common.ILeaderServiceInterface;
import com.tormetia.leader.db.Customer;
import com.tormetia.leader.db.DataPhoneNumber;
import com.tormetia.leader.db.DbHelper;
import com.tormetia.leader.managers.Prefs;
import com.tormetia.leader.service.LeaderService;
import com.tormetia.leader.settings.SettingsActivity;
import com.tormetia.leader.start.StartScreen;
import com.tormetia.leader.ui.CsvFileImport.CsvFileImportActivity;
import com.tormetia.leader.ui.CsvFileImport.CsvFileImportAsyncTask;
import com.tormetia.leader.ui.MainActivity;
import com.tormetia.leader.ui.ManageCustomerActivity;
import com.tormetia.leader.ui.QuotationCreateActivity;
import com.tormetia.leader.ui.WelcomeMainActivity;
import com.tormetia.leader.ui.tabs.HiddenLeadsListFragment;
import com.tormetia.leader.utils.FragmentHostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: the com.tormetia.leader classes, started as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class LeaderClassesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startProviders() throws Exception {
        StartScreen.startProviders(app);
    }

    private Customer customerWithPhone(String status, String name, String e164) {
        DbHelper db = DbHelper.getInstance(app);
        Customer customer = db.addCustomer("manual", status, name, null);
        customer.addData(app, new DataPhoneNumber(app, true, 1, e164, DataPhoneNumber.TYPE_MOBILE, null, e164));
        return customer;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void mainScreenListsCustomersUnderItsTabs() throws Exception {
        customerWithPhone("customer", "Dana Customer", "+15551230001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        // the lists load through cursor loaders on background threads
        for (int i = 0; i < 300 && !shown.contains("Dana Customer"); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            shown.clear();
            texts(root, shown);
        }
        assertTrue(shown.toString(), shown.contains("Dana Customer"));
        assertTrue(shown.toString(), shown.contains("Lead") && shown.contains("Reminders"));
        ArrayList<View> named = new ArrayList<>(); // the customer's row leaves its name room to show
        root.findViewsWithText(named, "Dana Customer", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(named.get(0).getWidth() > 0);
        ArrayList<View> tab = new ArrayList<>(); // the More tab shows the statistics' counts below its gauges
        root.findViewsWithText(tab, "More", View.FIND_VIEWS_WITH_TEXT);
        ((View) tab.get(tab.size() - 1).getParent()).performClick();
        shadowOf(getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        for (int id : new int[]{R.id.textViewTotalLeads, R.id.textViewOpenDeals, R.id.textViewClosedDeals, R.id.textViewUnhandledCalls, R.id.textViewMissedCalls}) {
            assertTrue(activity.findViewById(id).getHeight() > 0);
        }
        Toolbar bar = activity.findViewById(R.id.toolbar); // its menu button opens the drawer, whose More apps row opens the other app's store page
        ArrayList<View> found = new ArrayList<>();
        bar.findViewsWithText(found, bar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        found.clear();
        for (int i = 0; i < 300 && found.isEmpty(); i++) { // it slides in as frames are drawn
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
            root.findViewsWithText(found, "EasyMessage", View.FIND_VIEWS_WITH_TEXT);
        }
        ((View) found.get(0).getParent()).performClick();
        assertEquals("com.tormetia.EasyMessage", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("id"));
    }

    @Test
    public void aCustomerRowOpensTheCustomersPage() throws Exception {
        customerWithPhone("customer", "Lee Row", "+15551230003");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = null;
        for (int i = 0; i < 300 && row == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
            activity.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            activity.getWindow().getDecorView().layout(0, 0, 480, 800);
            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, "Lee Row", View.FIND_VIEWS_WITH_TEXT);
            for (View v : found) {
                for (View up = v; up != null && row == null; up = up.getParent() instanceof View ? (View) up.getParent() : null) {
                    if (up.hasOnClickListeners()) row = up;
                }
            }
        }
        row.performClick();
        shadowOf(getMainLooper()).idle();
        Activity page = SignedInApp.openStarted(activity);
        List<String> shown = new ArrayList<>();
        texts(page.getWindow().getDecorView(), shown);
        assertTrue(page + " " + shown, page instanceof ManageCustomerActivity && shown.contains("Lee Row"));
    }

    @Test
    public void backupSettingsAccountRowOpensTheSignInScreen() throws Exception {
        // the settings' Backup header shows its page; its account row starts FirebaseUI's sign-in
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView headers = settings.findViewById(android.R.id.list);
        for (int i = 0; i < headers.getCount(); i++) {
            if (((PreferenceActivity.Header) headers.getItemAtPosition(i)).titleRes == R.string.pref_header_backup) {
                headers.performItemClick(null, i, headers.getItemIdAtPosition(i));
            }
        }
        shadowOf(getMainLooper()).idle();
        settings.findViewById(R.id.layoutAccount).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("com.firebase.ui.auth.KickoffActivity", shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeSignInOpensTheSignInScreen() throws Exception {
        // the welcome's Sign in signs out first (FirebaseUI's signOut logs out of Facebook too), then starts the sign-in
        Activity welcome = Robolectric.buildActivity(WelcomeMainActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        welcome.getWindow().getDecorView().findViewsWithText(found, welcome.getString(R.string.signin), View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof Button) v.performClick();
        }
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
            started = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals("com.firebase.ui.auth.KickoffActivity", started.getComponent().getClassName());
    }

    @Test
    public void aHostedListShowsAgainAfterRecreation() {
        // the hidden leads' host activity, recreated (as on rotation), keeps one list in its container
        ActivityController<FragmentHostActivity> host = Robolectric.buildActivity(FragmentHostActivity.class,
                FragmentHostActivity.getStartIntent(app, HiddenLeadsListFragment.class)).setup();
        host.recreate();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, host.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void leaderServiceRecordsAMissedCallOfAKnownCustomer() throws Exception {
        customerWithPhone("customer", "Kim Caller", "+15551230002");
        DbHelper db = DbHelper.getInstance(app);
        assertEquals(0, db.getMissedCallsCount(true, true, false));

        // the helper app binds the service by its action and forwards the phone states
        ILeaderServiceInterface service = ILeaderServiceInterface.Stub.asInterface(
                Robolectric.buildService(LeaderService.class).create().get()
                        .onBind(new Intent("com.tormetia.leader.service.LeaderService")));
        service.onPhoneStateChanged(-1, TelephonyManager.CALL_STATE_RINGING, "+15551230002");
        shadowOf(getMainLooper()).idle();
        service.onPhoneStateChanged(-1, TelephonyManager.CALL_STATE_IDLE, null);
        shadowOf(getMainLooper()).idle();

        assertEquals(1, db.getMissedCallsCount(true, true, false));
    }

    @Test
    public void aNewQuotationOpensInALanguageOfTheLanguageList() throws Exception {
        Prefs.setAppLocale(app, Locale.GERMAN); // the language list's locales name no country
        Customer customer = customerWithPhone("customer", "Ola Quote", "+15551230004");
        Activity quotation = Robolectric.buildActivity(QuotationCreateActivity.class,
                new Intent(app, QuotationCreateActivity.class).putExtra("customer_id", customer.getId())).setup().get();
        shadowOf(getMainLooper()).idle();
        assertFalse(quotation.isFinishing());
    }

    @Test
    public void aCsvFileWhoseFirstColumnHasNoHeaderIsImported() throws Exception {
        File csv = new File(app.getCacheDir(), "leads.csv");
        Files.writeString(csv.toPath(), ",Name\n1,Ann Lee\n");
        Prefs.setCsvFieldsMapping(app, Map.of("Name", CsvFileImportAsyncTask.Field.Name)); // as an earlier import saved it
        Activity activity = Robolectric.buildActivity(CsvFileImportActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(csv), app, CsvFileImportActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(SignedInApp.texts(activity).toString(), SignedInApp.texts(activity).contains("Ann Lee"));
        activity.findViewById(R.id.buttonOk).performClick();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.buttonImportStart).performClick();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("importedCount", 0));
    }
}
