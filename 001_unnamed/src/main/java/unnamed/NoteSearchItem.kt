/*
 * Holds one note search hit: its uuid, content and timestamps, plus optional contact and display
 * fields. The note type defaults to CONTACT.
 */
package unnamed

class NoteSearchItem(
    val uuid: String,
    private val relationUuid: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val name: String? = null,
    val contactUuid: String? = null,
    val contactName: String? = null,
    val suggestName: String? = null,
    val thumbnail: String? = null,
    val contactThumbnail: String? = null,
    val content: String,
    val updatedAt: Long,
    val createdAt: Long,
    val noteType: NoteType = NoteType.CONTACT,
)
