package unnamed

/**
 * Turns a span event into the event that is kept.
 */
interface EventTransformer {
    fun transform(event: SpanEvent): SpanEvent
}
