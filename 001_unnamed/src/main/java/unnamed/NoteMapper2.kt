/*
 * Maps personal notes between the stored form and the model. A null text becomes empty content,
 * and the model's deletedAt is always null.
 */
package unnamed

object NoteMapper2 {
   fun toModel(
      source: PersonalNoteDc
   ): PersonalNote = PersonalNote(
      uuid = source.uuid,
      content = source.text.orEmpty(),
      createdAt = source.createdAt,
      updatedAt = source.updatedAt,
      deletedAt = null
   )

   fun toDto(
      source: PersonalNote
   ): PersonalNoteDc = PersonalNoteDc(
      uuid = source.uuid,
      text = source.content,
      updatedAt = source.updatedAt,
      createdAt = source.createdAt
   )
}
