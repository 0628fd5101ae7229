package unnamed

/**
 * The domain note and the server's form (PersonalNoteDc), both ways. Times are copied as they
 * are; the server form carries no deletion time.
 */
object PersonalNoteRemoteMapper {

    fun toRemote(note: PersonalNote): PersonalNoteDc = PersonalNoteDc(
        uuid = note.uuid,
        text = note.content,
        updatedAt = note.updatedAt,
        createdAt = note.createdAt,
    )

    fun toDomain(dc: PersonalNoteDc): PersonalNote = PersonalNote(
        uuid = dc.uuid,
        content = dc.text,
        createdAt = dc.createdAt,
        updatedAt = dc.updatedAt,
    )
}
