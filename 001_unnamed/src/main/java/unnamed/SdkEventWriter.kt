/*
 * Accepts an SDK core, two mappers, a serializer and a logger as a closeable resource whose close
 * does nothing.
 */
package unnamed

class SdkEventWriter(
    private val sdkCore: SdkCore,
    private val legacyMapper: LegacyMapper<Any, SpanEvent>,
    private val eventMapper: EventMapper<SpanEvent>,
    private val serializer: Tagged<SpanEvent>,
    private val internalLogger: InternalLogger
) : CloseableResource {

    override fun close() {
    }

    companion object
}
