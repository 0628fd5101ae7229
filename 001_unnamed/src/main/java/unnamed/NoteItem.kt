/*
 * Read-only note shape: identity, NoteType2 type, text and start/end times.
 */
package unnamed

interface NoteItem {
    val id: String
    val type: NoteType2
    val content: String
    val startTime: Long
    val endTime: Long
}
