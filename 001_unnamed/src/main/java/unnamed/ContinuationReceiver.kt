/*
 * Forwards each onSegment call, segment and index unchanged, to the wrapped continuation.
 */
package unnamed

class ContinuationReceiver<E>(
  private val continuation: Continuation<ChannelResult<E>>,
) : Cancelable {
  public override fun onSegment(segment: SegmentBase<*>, index: Int) {
    continuation.onSegment(segment, index)
  }
}
