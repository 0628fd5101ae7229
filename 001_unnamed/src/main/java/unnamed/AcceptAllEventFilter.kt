/*
 * Event filter that accepts every event, ignoring both arguments.
 */
package unnamed

class AcceptAllEventFilter : EventFilter {
    override fun accept(event: ByteArray, newMetadata: ByteArray?) = true
}
