/*
 * Converts personal notes between the stored DTO and the domain model. Missing timestamps become
 * the current time in seconds, a missing uuid becomes a random UUID, and missing content becomes
 * an empty string.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.note.local.PersonalNoteDTO
import java.util.UUID

object PersonalNoteMapper {

    fun toDomain(source: PersonalNoteDTO): PersonalNote {
        return source.run {
            PersonalNote(
                uuid = uuid,
                content = text,
                createdAt = createdAt?.toLong() ?: (currentTimeMillis() / 1000),
                updatedAt = updatedAt?.toLong() ?: (currentTimeMillis() / 1000)
            )
        }
    }

    fun toDto(source: PersonalNote): PersonalNoteDTO {
        return source.run {
            PersonalNoteDTO(
                uuid = uuid ?: UUID.randomUUID().toString(),
                text = content ?: "",
                updatedAt = updatedAt.toInt(),
                createdAt = createdAt.toInt()
            )
        }
    }
}
