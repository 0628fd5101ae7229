/*
 * Separates asking for an organization's full report update from observing that organization's
 * enrichment as an RxJava stream.
 */
package ai.sync.fullreport.organization.abstractions

import ai.sync.fullreport.organization.entities.OrganizationFullEnrichment
import io.reactivex.rxjava3.core.Observable

interface IOrganizationDetailsUseCase {

    fun triggerOrganizationFullReportUpdate(organizationId: String)

    fun getOrganization(organizationId: String): Observable<OrganizationFullEnrichment>

}
