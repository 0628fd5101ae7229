/*
 * Ties serial descriptors to the Kotlin class they were captured for, unwrapping nullable
 * wrappers, so a SerializerRegistry can look up that class's serializer descriptor. The lookup
 * gives null when no class was captured or none is registered.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

val SerialDescriptor.capturedKClass: KClass<*>?
    get() = when (this) {
        is CapturedKClassDescriptor -> kClass
        is NullableSerialDescriptor -> original.capturedKClass
        else -> null
    }

fun SerializerRegistry.getSerializerDescriptor(
    descriptor: SerialDescriptor
): SerialDescriptor? = descriptor.capturedKClass
    ?.let { kClass -> getSerializer(kClass)?.descriptor }

/**
 * Wraps the descriptor, so capturedKClass later returns context for it.
 */
internal fun SerialDescriptor.withCapturedKClass(context: KClass<*>): SerialDescriptor {
    return CapturedKClassDescriptor(this, context)
}
