/*
 * Serializes one log event and appends it to the batch writer, returning false when serialization
 * yields null.
 */
package unnamed

internal class SerializingElementWriter(
    private val serializer: EventSerializer<LogEvent>,
    private val internalLogger: InternalLogger
) : ElementWriter<LogEvent> {

    override fun write(writer: BatchResult, element: LogEvent): Boolean {
        val serializedElement = Serialization.serialize(serializer, element, internalLogger)
            ?: return false

        // Only the add is locked per writer instance; serialization runs outside the lock.
        synchronized(this) {
            return writer.add(serializedElement, null)
        }
    }
}
