/*
 * Passes a shown company to the company store and ignores null companies.
 */
package unnamed

import ai.sync.fullreport.common.ui.router.IShowOrganizationRouter
import ai.sync.fullreport.person_details.entities.Company

class ShowCompanyRouter(
  private val showCompanyListener: CompanyStore,
) : IShowOrganizationRouter {
  override fun showCompany(company: Company?) {
    company?.let { showCompanyListener.saveCompany(company) }
  }
}
