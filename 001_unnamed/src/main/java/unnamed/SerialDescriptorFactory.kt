/*
 * Produces a SerialDescriptor through gx8, passing a throwaway GeneratedSerializer whose only
 * working member lists the given serializer as its single child.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object SerialDescriptorFactory {
    /**
     * Creates a descriptor named [name] whose only child is [serializer];
     * the wrapping serializer itself supports no operation.
     */
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun <T> createDescriptor(name: String, serializer: KSerializer<T>): SerialDescriptor = gx8(name, object : GeneratedSerializer<T> {

        // This is the only member of the wrapper that does not throw.
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(serializer)

        override fun deserialize(decoder: Decoder): T {
            throw IllegalStateException("unsupported")
        }

        // Any read of descriptor on this wrapper fails with IllegalStateException, as do serialize
        // and deserialize.
        override val descriptor: SerialDescriptor
            get() = throw IllegalStateException("unsupported")

        override fun serialize(encoder: Encoder, value: T) {
            throw IllegalStateException("unsupported")
        }
    })
}
