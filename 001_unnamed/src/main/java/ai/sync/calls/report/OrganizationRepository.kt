/*
 * Reads and writes organization enrichment data, keeping a JSON copy in a local table keyed by
 * organization id and fetching fresh data from the enrichment API. The cached read streams rows
 * from the DAO, decodes the first row's JSON and wraps it in Maybe, turning an empty result or any
 * error into NoneValue. The network fetch and the cache write are separate calls, so callers
 * decide when a response is stored.
 */
package ai.sync.calls.report

import ai.sync.calls.report.data.local.EnrichmentDTO
import ai.sync.fullreport.organization.abstractions.IOrganizationEnrichmentRepository
import ai.sync.fullreport.organization.entities.OrganizationFullEnrichment
import ai.sync.fullreport.organization.entities.response.DCCompanyEnrichedResponse

import com.google.gson.reflect.TypeToken

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import unnamed.EnrichmentApi
import unnamed.EnrichmentDao
import unnamed.GsonJsonCodec
import unnamed.Maybe
import unnamed.NoneValue
import unnamed.UserSessionStorage
import unnamed.LogLevel
import unnamed.log
import unnamed.wrapNullable

class OrganizationRepository(
    private val userSettings: UserSessionStorage,
    private val enrichmentApi: EnrichmentApi,
    private val enrichmentDAO: EnrichmentDao,
    private val jsonUtils: GsonJsonCodec
) : IOrganizationEnrichmentRepository {

    override fun getCashedOrganization(organizationId: String): Observable<Maybe<OrganizationFullEnrichment>> {
        return enrichmentDAO.getEnrichmentById(organizationId)
            .map {
                // No row for the id yields NoneValue rather than an error.
                if (it.isEmpty()) {
                    return@map NoneValue
                }

                // Only the first row is decoded, even if the query returns several.
                val company: OrganizationFullEnrichment? =
                    jsonUtils.fromJson(it.first().data, object : TypeToken<OrganizationFullEnrichment>() {})

                company.wrapNullable()
            }
            .onErrorReturn(EmptyOnErrorFunction)
    }

    override fun getOrganizationEnrichment(organizationId: String): Single<DCCompanyEnrichedResponse> {
        // A missing email is sent as an empty string; the organization id goes in a single
        // "company" entry.
        return enrichmentApi.getEnrichment(userSettings.email.orEmpty(), mapOf("company" to organizationId))
    }

    override fun upsertOrganization(organizationFullEnrichment: OrganizationFullEnrichment) {

        // Serialized with the same type token used for decoding, so a cached row reads back as the
        // same class.
        val dataToCache = jsonUtils.toJson(organizationFullEnrichment, object : TypeToken<OrganizationFullEnrichment>() {})

        // A null serialization skips the write and only logs at debug level.
        if (dataToCache != null) {
            // The row id is the organization's own id, so an upsert replaces that organization's
            // earlier cache entry.
            enrichmentDAO.upsert(EnrichmentDTO(organizationFullEnrichment.organizationId, dataToCache))
        } else {
            log(LogLevel.DEBUG, { "Can not be null" })
        }
    }

    // Any error while reading the cache yields an empty value
    object EmptyOnErrorFunction : Function<Throwable, Maybe<OrganizationFullEnrichment>> {
        override fun apply(t: Throwable): Maybe<OrganizationFullEnrichment> {
            return emptyOnError(t)
        }

        /**
         * The throwable is not inspected; every error maps to the same empty value.
         */
        fun emptyOnError(e: Throwable): Maybe<OrganizationFullEnrichment> {
            return NoneValue
        }
    }
}
