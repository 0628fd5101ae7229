/*
 * Reads organization enrichment from the repository's cached stream and can force that cached
 * entry to refresh. getOrganization turns an absent cache value into an empty
 * OrganizationFullEnrichment. triggerOrganizationFullReportUpdate reuses that stream, moves
 * expiryTime into the past and writes the entity back on the io scheduler.
 */
package ai.sync.fullreport.organization.usecase

import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.organization.abstractions.IOrganizationDetailsUseCase
import ai.sync.fullreport.organization.abstractions.IOrganizationEnrichmentRepository
import ai.sync.fullreport.organization.entities.OrganizationFullEnrichment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.AppContainer
import unnamed.NoneValue
import unnamed.Some
import unnamed.Logger
import unnamed.unreachable

class OrganizationDetailsUseCase(
    private val organizationEnrichmentRepository: IOrganizationEnrichmentRepository,
) : IOrganizationDetailsUseCase {

    override fun getOrganization(organizationId: String): Observable<OrganizationFullEnrichment> {
        // Emits every cache update. NoneValue becomes an entity holding the id and two nulls, so
        // subscribers never receive an absent value.
        return organizationEnrichmentRepository.getCashedOrganization(organizationId)
            .map {
                when (it) {
                    is NoneValue -> OrganizationFullEnrichment(organizationId, null, null)
                    is Some -> it.value
                    else -> unreachable()
                }
            }
    }

    // Marks the cached organization as expired and stores it back.
    override fun triggerOrganizationFullReportUpdate(organizationId: String) {
        // firstOrError takes only the current value, so later cache emissions do not run the
        // update again. A stream that ends without a value ends in the logged error. A missing
        // organization is upserted as the empty entity that getOrganization builds.
        getOrganization(organizationId)
            .firstOrError()
            .map {
                // Set one millisecond before now, so the expiry has already passed when the entity
                // is stored. For example, now 1000 gives 999.
                it.expiryTime = AppContainer.now().toEpochMilli() - 1L
                return@map organizationEnrichmentRepository.upsertOrganization(it)
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { Logger.logError(LogTag.ORGANIZATION, "triggerOrganizationFullReportUpdate", it) })
    }
}
