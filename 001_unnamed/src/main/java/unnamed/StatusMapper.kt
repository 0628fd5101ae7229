/*
 * Converts between note status strings and NoteStatus, turning unknown or null strings into OTHER.
 */
package unnamed

object StatusMapper {
    private val statusMap = MapUtils.mapOf(
        "new" to NoteStatus.NEW,
        "completed" to NoteStatus.COMPLETED
    )

    fun parseStatus(status: String?): NoteStatus {
        return statusMap[status] ?: NoteStatus.OTHER
    }

    fun toStatusString(status: NoteStatus): String? {
        // Reverse lookup by value; OTHER has no entry, so it yields null.
        return statusMap.entries.firstOrNull { it.value == status }?.key
    }
}
