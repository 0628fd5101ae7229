package com.tormetia.leader.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.sync.calls.main.MainActivity;
import ai.sync.fullreport.common.ui.router.ShowOrganizationRouter;
import ai.sync.fullreport.organization.organization_details.OrganizationDetailsActivity;
import ai.sync.fullreport.person_details.entities.Company;
import android.app.Activity;
import com.tormetia.leader.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22: the full report's company page, opened through the report's own router, shows the company. */
@RunWith(RobolectricTestRunner.class)
public class FullReportTest {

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
    }
}
