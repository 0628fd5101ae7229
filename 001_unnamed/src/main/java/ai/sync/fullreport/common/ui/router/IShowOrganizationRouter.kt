/*
 * Declares navigation to a company's details; the company may be null.
 */
package ai.sync.fullreport.common.ui.router

import ai.sync.fullreport.person_details.entities.Company

interface IShowOrganizationRouter {

    fun showCompany(company: Company?)
}
