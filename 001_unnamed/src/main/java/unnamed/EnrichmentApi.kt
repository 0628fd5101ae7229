package unnamed

import ai.sync.fullreport.organization.entities.response.DCCompanyEnrichedResponse
import ai.sync.fullreport.person_details.entities.responce.DCPersonEnrichedResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

/**
 * The enrichment service behind the full report: what is known about a company or a person, looked
 * up by the given params (company id, or a contact's phones and emails).
 */
interface EnrichmentApi {

    @GET("enrichment/company")
    fun getEnrichment(
        @Header("Authorization") auth: String,
        @QueryMap params: Map<String, String>
    ): Single<DCCompanyEnrichedResponse>

    @GET("enrichment/person")
    fun fetchEnrichment(
        @Header("Authorization") auth: String,
        @QueryMap params: Map<String, String>
    ): Single<DCPersonEnrichedResponse>
}
