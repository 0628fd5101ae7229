/*
 * Serializes and deserializes values of one class by choosing, on every call, the serializer that
 * the encoder's or decoder's serializers module registers contextually for that class and its
 * type-argument serializers. If none is registered, it uses the fallback serializer, and failing
 * that it calls serializerNotRegistered. The descriptor is of contextual kind and carries the
 * fallback's annotations, or none.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.reflect.KClass

class ContextualSerializer<T : Any>(
    private val serializableClass: KClass<T>,
    private val fallbackSerializer: KSerializer<T>?,
    typeArgumentsSerializers: Array<KSerializer<*>>
) : KSerializer<T> {

    private val typeArgumentsSerializers: List<KSerializer<*>> = typeArgumentsSerializers.asList()

    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.ContextualSerializer", SerialKind.CONTEXTUAL) {
            annotations = fallbackSerializer?.descriptor?.annotations ?: emptyList()
        }.withContext(serializableClass)

    /**
     * The lookup runs per call, so the module of each encoder or decoder decides which serializer
     * is used.
     */
    private fun findSerializer(serializersModule: SerializersModule): KSerializer<T> =
        serializersModule.getContextual(serializableClass, typeArgumentsSerializers)
            ?: fallbackSerializer
            ?: serializableClass.serializerNotRegistered()

    override fun deserialize(decoder: Decoder): T = decoder.decodeSerializableValue(findSerializer(decoder.serializersModule))

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeSerializableValue(findSerializer(encoder.serializersModule), value)
}
