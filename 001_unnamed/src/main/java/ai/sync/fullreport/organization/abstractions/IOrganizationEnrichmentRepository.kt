/*
 * Pairs a one-shot Single fetch of the raw DCCompanyEnrichedResponse with calls that observe and
 * write the wrapped OrganizationFullEnrichment entity. The observed value is wrapped in Maybe2.
 */
package ai.sync.fullreport.organization.abstractions

import ai.sync.fullreport.organization.entities.OrganizationFullEnrichment
import ai.sync.fullreport.organization.entities.response.DCCompanyEnrichedResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import unnamed.Maybe2

interface IOrganizationEnrichmentRepository {

    fun getOrganizationEnrichment(organizationId: String): Single<DCCompanyEnrichedResponse>

    fun getCashedOrganization(organizationId: String): Observable<Maybe2<OrganizationFullEnrichment>>

    fun upsertOrganization(organizationFullEnrichment: OrganizationFullEnrichment)

}
