/*
 * Associates a fixed person id with a nullable enrichment payload and expiry time, both
 * reassignable.
 */
package ai.sync.fullreport.person_details.entities

import ai.sync.fullreport.person_details.entities.responce.DCPersonEnrichedData

data class PersonFullEnrichment(
        val personId: String,
        var expiryTime: Long?,
        var fullEnrichment: DCPersonEnrichedData?)
