/*
 * Opens the organization details screen for a company, using the Context it holds to start the
 * activity.
 */
package ai.sync.fullreport.common.ui.router

import ai.sync.fullreport.organization.organization_details.OrganizationDetailsActivity
import ai.sync.fullreport.person_details.entities.Company

import android.content.Context

class ShowOrganizationRouter(val context: Context) : IShowOrganizationRouter {

    override fun showCompany(company: Company?) {
        // Does nothing when the company or its id is null; name, image and industry are passed on
        // unchecked.
        if (company != null && company.id != null) {
            context.startActivity(
                    OrganizationDetailsActivity.createIntent(
                            context,
                            company.id,
                            company.name,
                            company.image,
                            company.industry
                    )
            )
        }
    }
}
