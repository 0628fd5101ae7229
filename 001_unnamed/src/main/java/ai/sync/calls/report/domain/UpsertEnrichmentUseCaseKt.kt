/*
 * Turns an enrichment into a storable record keyed by its own personId, with its JSON encoding as
 * data; the public function delegates to the private encoder.
 */
@file:JvmName("UpsertEnrichmentUseCaseKt")

package ai.sync.calls.report.domain

import ai.sync.calls.report.data.local.EnrichmentDTO
import ai.sync.fullreport.person_details.entities.PersonFullEnrichment
import com.google.gson.reflect.TypeToken
import unnamed.GsonJsonCodec
import unnamed.logError

fun PersonFullEnrichment.toEnrichmentDto(jsonUtils: GsonJsonCodec): EnrichmentDTO? {
    return encodeEnrichment(jsonUtils)
}

private fun PersonFullEnrichment.encodeEnrichment(jsonUtils: GsonJsonCodec): EnrichmentDTO? {
    return jsonUtils.toJson(this, object : TypeToken<PersonFullEnrichment>() {})?.let { encodedData ->
        EnrichmentDTO(
                id = personId,
                data = encodedData
        )
    } ?: run {
        // A null encoding is logged and produces no record, so callers must handle a null result.
        logError(IllegalStateException("Can not be null"))
        null
    }
}
