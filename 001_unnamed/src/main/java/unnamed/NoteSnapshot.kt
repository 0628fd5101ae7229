package unnamed

/** A note with the display fields of its callee (none for a personal note). */
data class NoteSnapshot(
    val uuid: String,
    val calleeUuid: String?,
    val calleePhone: String? = null,
    val calleeEmail: String? = null,
    val calleeName: String,
    val calleeUserUuid: String? = null,
    val calleeTimeZoneId: String,
    val calleeJobTitle: String,
    val calleePhotoUrl: String? = null,
    val content: String,
    val updatedAt: Long,
    val createdAt: Long,
    val type: NoteType
)
