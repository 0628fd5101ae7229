/*
 * Serializes one value into a JsonWriter through a stream encoder that starts in object mode, with
 * an empty slot for each WriteMode.
 */
package unnamed

internal fun <T> writeValue(
    json: JsonFormat,
    writer: JsonWriter,
    serializer: SdkConfigEncoder<T>,
    value: T
) {
    val encoder = JsonStreamEncoder(
        writer, json, WriteMode.OBJ, arrayOfNulls(
            WriteMode.entries.size
        )
    )
    encoder.encodeSerializableValue(serializer, value)
}
