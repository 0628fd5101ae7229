/*
 * Links a note to an entity by type and id; all properties are mutable vars.
 */
package ai.sync.fullreport.person_details.entities

import java.io.Serializable

data class NoteRelation(
    var type: String,
    var entityId: String,
    var isDirect: Boolean,
    var instanceTimeSec: Long?,
    var relatedText: String?
) : Serializable
