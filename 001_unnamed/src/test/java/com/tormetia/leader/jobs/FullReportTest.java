package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.App;
import ai.sync.calls.activity.call.info.ContactDetailsActivity;
import ai.sync.calls.main.MainActivity;
import ai.sync.calls.report.data.local.EnrichmentDTO;
import ai.sync.fullreport.common.ClickableItem;
import ai.sync.fullreport.organization.entities.OrganizationFullEnrichment;
import ai.sync.fullreport.organization.entities.response.DCCompanyEnrichedResponse;
import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.core.Completable;
import ai.sync.fullreport.common.ui.router.ShowOrganizationRouter;
import ai.sync.fullreport.common.ui.funding_history_full.FundingHistoryFullFragment;
import ai.sync.fullreport.organization.organization_details.OrganizationDetailsActivity;
import ai.sync.fullreport.organization.organization_details.OrganizationDetailsFragment;
import ai.sync.fullreport.person_details.PersonDetailsActivity;
import ai.sync.fullreport.person_details.entities.FundingRound;
import ai.sync.fullreport.person_details.entities.FundingType;
import ai.sync.fullreport.person_details.entities.OrganizationMember;
import ai.sync.fullreport.person_details.router.ShowPersonRouter;
import ai.sync.fullreport.ui.DataListActivity;
import ai.sync.fullreport.ui.FundingHistoryActivity;
import ai.sync.fullreport.ui.ShowImageActivity;
import ai.sync.fullreport.ui.ShowImageFragment;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import ai.sync.fullreport.person_details.entities.Company;
import android.app.Activity;
import com.tormetia.leader.BackendRule;
import com.tormetia.leader.SignedInApp;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;
import com.google.android.material.tabs.TabLayout;
import com.tormetia.leader.R;
import java.time.Duration;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.Contact;
import unnamed.ContactRepository4;
import unnamed.EnrichmentDao;
import unnamed.GsonJsonCodec;
import unnamed.Geospace;
import unnamed.SyncStatus;

/**
 * Job 22: the full report's company page, opened through the report's own router, shows the company; its item clicks
 * (the page's own click handler) open a member's person page, the full funding history and the key members' list.
 */
@RunWith(RobolectricTestRunner.class)
public class FullReportTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    @Test
    public void companyPageShowsTheCompany() throws Exception {
        SignedInApp.signIn("existing");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        new ShowOrganizationRouter(main).showCompany(new Company("acme", "Acme Inc", null, null, null, "Software"));
        Activity company = SignedInApp.openStarted(main);
        assertTrue(company instanceof OrganizationDetailsActivity);
        List<String> shown = SignedInApp.texts(company);
        assertTrue(shown.toString(), shown.contains("Acme Inc"));
        for (int i = 0; i < 300 && !SignedInApp.texts(company).contains("Not available"); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); // a company the report knows nothing of says so
        }
        assertTrue(SignedInApp.texts(company).toString(), SignedInApp.texts(company).contains("Not available"));
    }

    @Test
    public void companyItemsOpenThePersonPageTheFundingHistoryAndTheMembersList() throws Exception {
        SignedInApp.signIn("existing");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        new ShowOrganizationRouter(main).showCompany(new Company("acme", "Acme Inc", null, null, null, "Software"));
        FragmentActivity company = (FragmentActivity) SignedInApp.openStarted(main);
        OrganizationDetailsFragment page = (OrganizationDetailsFragment) company.getSupportFragmentManager().getFragments().get(0);
        OrganizationMember jane = new OrganizationMember("Acme Inc", "person", "p1", "Jane Roe", "CTO", null);
        page.fullReportItemClickHandler.onItemClicked(new ClickableItem.MemberCI(jane));
        Activity person = SignedInApp.openStarted(company);
        assertTrue(person instanceof PersonDetailsActivity);
        assertTrue(SignedInApp.texts(person).toString(), SignedInApp.texts(person).contains("CTO"));
        ArrayList<FundingRound> rounds = new ArrayList<>();
        rounds.add(new FundingRound(FundingType.SEED, 2_000_000L, "2020-01-01", null, null));
        page.fullReportItemClickHandler.onItemClicked(new ClickableItem.ShowFundingHistoryFull(rounds));
        Activity funding = SignedInApp.openStarted(company);
        assertTrue(funding instanceof FundingHistoryActivity);
        assertTrue(((FragmentActivity) funding).getSupportFragmentManager().getFragments().get(0) instanceof FundingHistoryFullFragment);
        List<String> shown = SignedInApp.texts(funding);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("$2")));
        page.fullReportItemClickHandler.onItemClicked(new ClickableItem.ShowAllKeyMembers(List.of(jane)));
        Activity all = SignedInApp.openStarted(company);
        assertTrue(all instanceof DataListActivity);
        for (int i = 0; i < 300 && !SignedInApp.texts(all).contains("Jane Roe"); i++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue(SignedInApp.texts(all).toString(), SignedInApp.texts(all).containsAll(List.of("Key members", "Jane Roe")));
    }

    /** Job 22: a company's people on the backend are its page's key members; their "See all" lists every one. */
    @Test
    public void companyPageListsItsKeyMembersAndSeeAllListsThemAll() throws Exception {
        App app = SignedInApp.signIn("new");
        String workspace = SyncRoundTripTest.start(app);
        ContactRepository4 contacts = SignedInApp.provided(app, "contactManagerProvider");
        List<String> names = List.of("Ann Lee", "Bob Stone", "Cy Moss", "Dee Park", "Eve Hart", "Finn Cole", "Gus Ray");
        for (int i = 0; i < names.size(); i++) {
            contacts.saveContact(colleague(names.get(i), "+1415555010" + i, workspace), true).subscribeOn(Schedulers.io()).blockingAwait();
        }
        SyncRoundTripTest.runGlobalSync(app, workspace); // they go up to the backend
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        new ShowOrganizationRouter(main).showCompany(new Company("Acme Inc", "Acme Inc", null, null, null, "Software"));
        Activity company = SignedInApp.openStarted(main);
        for (int i = 0; i < 600 && !SignedInApp.texts(company).contains("Key members"); i++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        List<String> shown = SignedInApp.texts(company).stream().map(t -> t.replace('\n', ' ')).toList();
        assertTrue(shown.toString(), shown.containsAll(List.of("Key members", "Ann Lee", "Finn Cole", "7")));
        assertTrue(shown.toString(), !shown.contains("Gus Ray")); // six on the page, the seventh in the full list
        company.findViewById(ai.sync.fullreport.R.id.seeAllButton).performClick();
        Activity all = SignedInApp.openStarted(company);
        assertTrue(all instanceof DataListActivity);
        for (int i = 0; i < 300 && !SignedInApp.texts(all).contains("Gus Ray"); i++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue(SignedInApp.texts(all).toString(), SignedInApp.texts(all).containsAll(names));
    }

    /** Job 22: a tap on a person's photo opens it in the report's image screen. */
    @Test
    public void personsPhotoOpensTheImageScreen() throws Exception {
        App app = SignedInApp.signIn("existing");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        File photo = new File(app.getFilesDir(), "jane.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = Uri.fromFile(photo).toString();
        new ShowPersonRouter(main).showPerson("p1", new OrganizationMember("Acme Inc", "person", "p1", "Jane Roe", "CTO", url));
        Activity person = SignedInApp.openStarted(main);
        View header = person.findViewById(ai.sync.fullreport.R.id.photo);
        assertTrue("the header photo is drawn " + header.getWidth() + "x" + header.getHeight(), header.getWidth() > 1 && header.getHeight() > 1);
        header.performClick();
        Activity image = SignedInApp.openStarted(person);
        assertTrue(image instanceof ShowImageActivity);
        assertEquals(url, image.getIntent().getStringExtra(ShowImageFragment.EXTRA_IMAGE_URL));
        assertTrue(image.findViewById(ai.sync.fullreport.R.id.image).isShown());
    }

    /**
     * Job 22: Bob's Full report (Initech's CTO on the backend, as above) shows the company row; its tap and its Full report
     * button open the company's page, his colleague Maria among its key members; Sam, of no company, has no company row.
     */
    @Test
    public void aContactsFullReportShowsHisCompany() throws Exception {
        MainActivity main = CallsJobTest.startWithCallFromBob();
        unnamed.ContactsRepository local = SignedInApp.provided((App) main.getApplication(), "localContactRepositoryProvider");
        String bob = local.getContactsByWorkspace(null).subscribeOn(Schedulers.io()).blockingGet().stream()
                .filter(c -> c.getName().equals("Bob Stone")).findFirst().get().getUuid();
        ProformaSyncTest.serverMakes("", "contact", "{\"uuid\":\"" + bob + "\",\"name\":\"Bob Stone\",\"phones\":[{\"phone\":\"15551234567\"}],"
                + "\"company\":\"Initech\",\"job_title\":\"CTO\"}");
        ProformaSyncTest.serverMakes("", "contact", "{\"uuid\":\"maria\",\"name\":\"Maria Lopez\",\"company\":\"Initech\"}");
        ProformaSyncTest.serverMakes("", "contact", "{\"uuid\":\"sam\",\"name\":\"Sam Ortiz\",\"company\":\"\",\"job_title\":\"Consultant\"}");
        CallsJobTest.cardOf(main, "Bob Stone").performClick();
        shadowOf(getMainLooper()).idle();
        Activity details = SignedInApp.openStarted(main);
        ((TabLayout) details.findViewById(R.id.tabLayout)).getTabAt(1).select(); // Full report
        shows(details, "Company", "Initech");
        View contacts = (View) details.findViewById(ai.sync.fullreport.R.id.items).getParent(); // the Contact details card
        for (int id : new int[] {ai.sync.fullreport.R.id.phoneBt, ai.sync.fullreport.R.id.messageBt}) {
            android.widget.ImageView action = contacts.findViewById(id); // his call and message icons
            assertTrue(action.getResources().getResourceEntryName(id), action.getWidth() > 0 && action.getHeight() > 0 && action.getDrawable() != null);
        }
        for (int id : new int[] {R.id.companyClickableItemView, R.id.btFullReport}) {
            details.findViewById(id).performClick();
            Activity company = SignedInApp.openStarted(details);
            assertTrue(company instanceof OrganizationDetailsActivity);
            shows(company, "Initech", "Key members", "Maria Lopez");
            View bobsTile = CallsJobTest.cardOf(company, "Bob" + System.lineSeparator() + "Stone"); // his title stands under his name
            assertTrue("his title stands apart from his name", bobsTile.findViewById(ai.sync.fullreport.R.id.memberPosition).getTop() >= bobsTile.findViewById(ai.sync.fullreport.R.id.name).getBottom());
        }
        new ShowPersonRouter(details).showPerson("sam", new OrganizationMember(null, "person", "sam", "Sam Ortiz", "Consultant", null));
        Activity sam = SignedInApp.openStarted(details);
        assertTrue(!shows(sam, "Job position", "Consultant").contains("Company"));
    }

    /**
     * Job 22: a company report whose quarter profit the data provider gave as "None" (a placeholder, not a number), read from the
     * report cache, still shows the company page with its profit and revenue section, on its Quarterly tab too.
     */
    @Test
    public void aReportWithANonNumericProfitStillShowsItsProfitAndRevenue() throws Exception {
        App app = SignedInApp.signIn("existing");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        shadowOf(main).clearNextStartedActivities();
        GsonJsonCodec json = SignedInApp.provided(app, "gsonJsonCodecProvider");
        DCCompanyEnrichedResponse.DCData report = json.fromJson("{\"company_id\":\"acme\",\"name\":\"Acme Inc\",\"financials\":{"
                + "\"annual\":[{\"report_date\":\"2023-12-31\",\"gross_profit\":\"2000000\",\"total_revenue\":\"5000000\"}],"
                + "\"quarter\":[{\"report_date\":\"2023-12-31\",\"gross_profit\":\"None\",\"total_revenue\":\"1200000\"}]}}",
                new TypeToken<DCCompanyEnrichedResponse.DCData>() {});
        String cached = json.toJson(new OrganizationFullEnrichment("acme", System.currentTimeMillis() + 86_400_000L, report),
                new TypeToken<OrganizationFullEnrichment>() {}); // fresh for a day: the page asks the backend nothing
        EnrichmentDao cache = SignedInApp.provided(app, "provideEnrichmentDaoProvider");
        Completable.fromAction(() -> cache.upsert(new EnrichmentDTO("acme", cached))).subscribeOn(Schedulers.io()).blockingAwait();
        new ShowOrganizationRouter(main).showCompany(new Company("acme", "Acme Inc", null, null, null, "Software"));
        Activity company = SignedInApp.openStarted(main);
        shows(company, "Acme Inc", "Profit and revenue");
        ArrayList<View> quarterly = new ArrayList<>();
        company.getWindow().getDecorView().findViewsWithText(quarterly, company.getString(R.string.quarterly), View.FIND_VIEWS_WITH_TEXT);
        ((View) quarterly.get(0).getParent()).performClick(); // the quarters' chart: the "None" quarter gets no bars
        shadowOf(getMainLooper()).idle();
        shows(company, "Acme Inc", "Profit and revenue");
    }

    /** Waits (up to 30 s: the report's loading bar runs its course first) until the screen shows the texts (a line break read as a space). */
    private static List<String> shows(Activity screen, String... texts) throws Exception {
        List<String> shown = List.of();
        for (int i = 0; i < 300 && !shown.containsAll(List.of(texts)); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            shown = SignedInApp.texts(screen).stream().map(t -> t.replace('\n', ' ')).toList();
        }
        assertTrue(shown.toString(), shown.containsAll(List.of(texts)));
        return shown;
    }

    /** A contact of the workspace who works at Acme Inc (the backend's company page is made of them). */
    private static Contact colleague(String name, String phone, String workspace) {
        long now = System.currentTimeMillis();
        return new Contact(UUID.randomUUID().toString(), name, "", "", "Engineer", "", "Acme Inc", "", false, false, 0, false, false, false,
                false, "", new Geospace(null, null), false, null, false, List.of(phone), List.of(), List.of(),
                List.of(), List.of(), List.of(), List.of(), List.of(), List.of(), List.of(), workspace, null, null, now, now, now,
                SyncStatus.Companion.create(now), null);
    }

    /**
     * A contact page's Full report tab (Bob's page, opened from his call): the report the backend sends for him shows his
     * job position row, with his title and its company.
     */
    @Test
    public void aContactsFullReportShowsHisJob() throws Exception {
        MainActivity main = CallsJobTest.startWithCallFromBob();
        App app = (App) main.getApplication();
        unnamed.ContactsRepository local = SignedInApp.provided(app, "localContactRepositoryProvider");
        Contact bob = local.getContactsByWorkspace(null).subscribeOn(Schedulers.io()).blockingGet().stream()
                .filter(c -> c.getName().equals("Bob Stone")).findFirst().get();
        ProformaSyncTest.serverMakes("", "contact", "{\"uuid\":\"" + bob.getUuid() + "\",\"name\":\"Bob Stone\","
                + "\"phones\":[{\"phone\":\"15551234567\"}],\"company\":\"Initech\",\"job_title\":\"CTO\"}"); // what the backend knows of him
        CallsJobTest.cardOf(main, "Bob Stone").performClick();
        shadowOf(getMainLooper()).idle();
        ContactDetailsActivity details = (ContactDetailsActivity) SignedInApp.openStarted(main);
        TabLayout tabs = details.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select(); // Full report
        for (int i = 0; i < 300 && !SignedInApp.texts(details).containsAll(List.of("Job position", "CTO", "Initech")); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the loading bar runs its course first
            Thread.sleep(20);
        }
        List<String> shown = SignedInApp.texts(details);
        assertTrue(shown.toString(), shown.containsAll(List.of("Job position", "CTO", "Initech")));
        View contacts = (View) details.findViewById(ai.sync.fullreport.R.id.items).getParent(); // the Contact details card
        Rect phone = new Rect(), title = new Rect(); // drawn where the user sees them
        assertTrue(contacts.findViewById(ai.sync.fullreport.R.id.phoneTextView).getGlobalVisibleRect(phone));
        assertTrue(contacts.findViewById(ai.sync.fullreport.R.id.subtitleTextView).getGlobalVisibleRect(title));
        assertFalse("his phone number is drawn over the card's title", Rect.intersects(phone, title));
        Contact stored = bob; // the report saves his title as his job; his company stays his own
        for (int i = 0; i < 300 && !stored.getJobTitle().equals("CTO"); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            stored = local.getContact(bob.getUuid()).subscribeOn(Schedulers.io()).blockingGet();
        }
        assertEquals("CTO", stored.getJobTitle());
        assertEquals(bob.getCompany(), stored.getCompany());
    }
}
