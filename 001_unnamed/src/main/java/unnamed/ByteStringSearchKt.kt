/*
 * Searches a buffered source for a slice of a byte string, reading more input until a match is
 * found or none can be. Each pass searches the bytes already buffered. The private rangeEquals
 * then decides whether another read could still produce a match, and the next pass resumes near
 * the old end of the buffer.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

internal fun BufferedSource.search(
	bytes: ByteString,
	bytesOffset: Int = 0,
	byteCount: Int = bytes.size,
	fromIndex: Long,
	toIndex: Long = Long.MAX_VALUE
): Long {
	// Rejects a slice that does not fit inside bytes before any search or read happens.
	checkOffsetAndCount(bytes.size.toLong(), bytesOffset.toLong(), byteCount.toLong())
	if (closed) throwIllegalState("closed")
	var fromIndex = fromIndex
	while (true) {
		val index = buffer.commonIndexOf(bytes, fromIndex = fromIndex, toIndex = toIndex, bytesOffset = bytesOffset, byteCount = byteCount)
		if (index != -1L) return index
		// The first start position not yet fully checked. With a buffer of 10 bytes and byteCount
		// 4, starts 0 through 6 were checked, so this is 7.
		val lastBufferSize = buffer.size - byteCount + 1
		// Every start before toIndex has already been tested, so more data cannot help.
		if (lastBufferSize >= toIndex) return -1L
		if (!buffer.rangeEquals(bytes = bytes, bytesOffset = bytesOffset, byteCount = byteCount, fromIndex = fromIndex, toIndex = toIndex)) return -1L
		if (source.read(buffer, 8192L) == -1L) return -1L
		// Resumes where a match could straddle old and new data, so already tested starts are not
		// searched again.
		fromIndex = max(fromIndex, lastBufferSize)
	}
}

private fun Buffer.rangeEquals(
	bytes: ByteString,
	bytesOffset: Int,
	byteCount: Int,
	fromIndex: Long,
	toIndex: Long
): Boolean {
	// While the buffer is shorter than toIndex, more data could still hold a match, so reading
	// goes on.
	if (size < toIndex) return true
	// Smallest prefix length worth testing, so that the match's start stays inside toIndex.
	val rangeOffset = max(1L, size - toIndex + 1L).toInt()
	// Largest prefix length, bounded by the pattern length and by the bytes from fromIndex to the
	// buffer's end.
	val rangeLimit = min(byteCount.toLong(), size - fromIndex + 1L).toInt()
	// Tries the longest prefix of bytes that fits at the end of the buffer first
	for (i in rangeLimit - 1 downTo rangeOffset) {
		val currentRangeOffset = size - i
		if (rangeEquals(pos = currentRangeOffset, bytes = bytes, offset = bytesOffset, byteCount = i)) return true
	}
	return false
}
