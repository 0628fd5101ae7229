package unnamed

/**
 * A note written on a contact, as the note list shows it; relationId is the contact's uuid. The
 * list orders notes by startTime, the time the note was created.
 */
data class ContactNoteItem(
    override val id: String,
    val relationId: String,
    override val content: String,
    val createdAt: Long,
    val updatedAt: Long,
) : NoteItem {
    override val type: NoteType2
        get() = NoteType2.CONTACT

    override val startTime: Long
        get() = createdAt

    override val endTime: Long
        get() = updatedAt
}
