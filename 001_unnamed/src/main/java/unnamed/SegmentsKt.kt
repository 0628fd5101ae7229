package unnamed

internal val closed = Symbol("CLOSED")

/**
 * Walks to the last segment of the list and marks it as closed.
 * Returns that segment, or the segment after which the list was already closed.
 */
@Suppress("UNCHECKED_CAST")
internal fun <N : Segment<N>> N.findLastSegment(): N {
  // Finds last segment
  var s: N = this
  // Returns only on finding the close marker or after placing it at the tail, so the returned
  // segment is always the last one.
  while (true) {
    val next = s.next
    if (next === closed)
      return s
    if (next == null) {
      // retry reading the next segment if it could not be marked as closed
      if (s.markAsClosed()) return s
      continue
    }
    s = next as N
  }
}

/**
 * Finds a segment with an id of at least [id] that is not removed, starting from this segment,
 * appending segments made by [createNewSegment] where the list ends.
 * Returns the closed marker if the list is closed on the way; otherwise the found segment.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <S : PointerSegment<S>> S.findSegment(
  id: Long,
  createNewSegment: (id: Long, prev: S) -> S
): SegmentOrClosed<S> {
  var cur = this
  // Removed segments are skipped, so the result can have an id greater than the requested one.
  while (cur.id < id || cur.isRemoved) {
    val next = cur.next
    if (next === closed) return SegmentOrClosed(closed)
    if (next == null) {
      // New segments take the next consecutive id after cur.
      val newTail = createNewSegment(cur.id + 1, cur)
      if (!cur.tryAppend(newTail)) continue // retry adding a segment since we were failed
      if (cur.isRemoved) cur.remove() // remove just appended segment if cur was removed
      cur = newTail
    } else {
      cur = next as S
    }
  }
  return SegmentOrClosed(cur)
}
