/*
 * Wraps a SpanMapper and accepts its result only when it is the very instance that was passed in.
 * Any other return, including null, logs a warning to the user target and drops the event by
 * returning null.
 */
package unnamed

import java.util.Locale

class SpanEventMapper(private val wrappedEventMapper: SpanMapper) : EventMapper<SpanEvent> {
    override fun map(event: SpanEvent): SpanEvent? {
        val mappedEvent = wrappedEventMapper.map(event)

        if (mappedEvent !== event) {
            internalLogger.log(
                InternalLogger.Level.WARN,
                InternalLogger.Target.USER,
                INVALID_MAPPED_SPAN_MESSAGE.format(Locale.US, event)
            )
            return null
        }

        return mappedEvent
    }

    companion object {
        internal const val INVALID_MAPPED_SPAN_MESSAGE =
            "SpanEventMapper: the returned mapped object was not the same instance as the original object. This event will be dropped: %s"
    }
}
