/*
 * Turns a model into bytes with the given serializer. It returns null when the serializer yields
 * null or throws.
 */
package unnamed

import java.util.Locale

fun <T : Any> serialize(
    serializer: EventSerializer<T>,
    model: T,
    internalLogger: InternalLogger
): ByteArray? {
    try {
        return serializer.serialize(model)?.toByteArray()
    } catch (e: Throwable) {
        // Any Throwable is caught and logged at error level under the user and telemetry
        // categories, naming the model's class. Execution then falls through to return null.
        internalLogger.log(
            InternalLogger.LogLevel.ERROR,
            EmptyLists.of(
                arrayOf<InternalLogger.LogCategory>(
                    InternalLogger.LogCategory.USER,
                    InternalLogger.LogCategory.TELEMETRY
                )
            ),
            String.format(
                Locale.US,
                "Error serializing %s model",
                model.javaClass.simpleName,
            ),
            e
        )
    }
    return null
}
