/*
 * Look up the deserializer for a class name or the serializer for a value's runtime class. When
 * none is found, they call SerializationExceptions with the base class.
 */
package unnamed

import kotlinx.serialization.encoding.Encoder

internal fun <T : Any> PolymorphicBase<T>.findPolymorphicDecoder(decoder: CompositeDecoder, klassName: String?): ContactDeserializer<out T> {
    return findDecoder(decoder, klassName) ?: SerializationExceptions.subtypeNotRegistered(klassName, baseClass)
}

@PublishedApi
internal fun <T : Any> PolymorphicBase<T>.findPolymorphicEncoder(encoder: Encoder, value: T): SdkConfigEncoder<out T> {
    return findEncoder(encoder, value) ?: SerializationExceptions.typeNotRegistered(value::class, baseClass)
}
