/*
 * Single-method callback that receives one TrackEvent2 per onEvent call.
 */
package unnamed

interface IssueEventListener {
  fun onEvent(event: TrackEvent2)
}
