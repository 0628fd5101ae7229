/*
 * Decodes only the first cached row's JSON into a PersonFullEnrichment and returns None for an
 * empty list or a null decode result.
 */
@file:JvmName("GetCachedEnrichmentUseCaseKt")

package ai.sync.calls.report.domain

import ai.sync.calls.report.data.local.EnrichmentDTO
import ai.sync.fullreport.person_details.entities.PersonFullEnrichment
import com.google.gson.reflect.TypeToken
import unnamed.GsonJsonCodec
import unnamed.Maybe
import unnamed.None
import unnamed.wrapNullable

fun decodeFirstEnrichment(jsonUtils: GsonJsonCodec, enrichmentList: List<EnrichmentDTO>): Maybe<PersonFullEnrichment> {
    if (enrichmentList.isEmpty()) {
        return None
    }
    // Rows after the first are ignored.
    return jsonUtils.fromJson(enrichmentList.first().data, object : TypeToken<PersonFullEnrichment>() {})
            .wrapNullable()
}
