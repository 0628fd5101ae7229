/*
 * Pairs a slice count with the byte size of each slice.
 */
package unnamed

data class FileSliceInfo(
    val slicingCount: Int,
    val bytesPerFileSlice: Long
)
