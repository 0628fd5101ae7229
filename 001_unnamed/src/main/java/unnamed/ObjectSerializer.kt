/*
 * Serializes a Kotlin object as an empty structure. On decode it checks that the structure has no
 * elements and returns the single instance given at construction. The descriptor is built lazily
 * from the serial name as an OBJECT kind and carries the serializer's annotations.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for `object` types that returns the given [instance] when decoding.
 */
class ObjectSerializer<T : Any>(serialName: String, private val instance: T) : KSerializer<T> {
    private companion object {
        /**
         * Runs inside the descriptor builder and copies this serializer's annotations onto the
         * descriptor.
         */
        fun describeStructure(serializer: ObjectSerializer<*>, builder: SerialDescriptorBuilder) =
            with(builder) {
                annotations = serializer.annotations
            }

        fun createDescriptor(
            serialName: String,
            serializer: ObjectSerializer<*>,
        ): SerialDescriptor = SerialDescriptors.buildSerialDescriptor(
            serialName,
            SelectionResult.OBJECT,
        ) { describeStructure(serializer, this) }
    }

    /**
     * Read only once, when the lazy descriptor is first built.
     */
    private var annotations: List<Annotation> = EmptyLists.emptyList()

    /**
     * PUBLICATION lets several threads build the descriptor at the same time but keeps only the
     * first result.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        createDescriptor(serialName = serialName, serializer = this)
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): T {
        val compositeDecoder = decoder.beginStructure(descriptor)

        // Formats that decode sequentially skip the index check. Otherwise the first index must be
        // -1 (end of structure), and any element index means unexpected data; for example, index 0
        // throws.
        if (!compositeDecoder.decodeSequentially()) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> Unit // end of structure, nothing to read

                else -> throw SerializationException("Unexpected index $index")
            }
        }

        compositeDecoder.endStructure(descriptor)
        // Returns the same instance every time, so decoded values are identical by reference.
        return instance
    }
}
