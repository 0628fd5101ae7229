/*
 * Tracks one byte range of a download, and only downloaded can change. isComplete requires exact
 * equality, for example 100 + 50 == 150.
 */
package unnamed

internal data class FileSlice(
    val id: Int = 0,
    val position: Int = 0,
    val startBytes: Long = 0L,
    val endBytes: Long = 0L,
    var downloaded: Long = 0
) {
    val isComplete: Boolean
        get() = startBytes + downloaded == endBytes
}
