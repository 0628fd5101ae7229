/*
 * Passes every SpanEvent through unchanged, returning the same instance.
 */
package unnamed

class IdentityEventTransformer : EventTransformer {
    override fun transform(event: SpanEvent): SpanEvent {
        return event
    }
}
