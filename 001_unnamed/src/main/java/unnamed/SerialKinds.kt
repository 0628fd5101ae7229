/*
 * Chooses how a descriptor is encoded as JSON, after unwrapping contextual and inline descriptors.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Contextual descriptors are replaced by the module's descriptor and resolved again. When the
 * module has none, the original descriptor is returned. Inline descriptors are unwrapped to their
 * single element.
 */
internal fun resolveDescriptor(serialDescriptor: SerialDescriptor, module: SerializersModule): SerialDescriptor {
    return when (serialDescriptor.kind) {
        SerialKind.CONTEXTUAL -> resolveDescriptor(getSerializerDescriptor(module, serialDescriptor) ?: return serialDescriptor, module)
        else -> if (serialDescriptor.isInline) {
            resolveDescriptor(serialDescriptor.getElementDescriptor(0), module)
        } else {
            serialDescriptor
        }
    }
}

/**
 * Maps get MAP when their resolved key is primitive or an enum. With structured keys allowed,
 * other keys give LIST; without that setting, they throw InvalidKeyKindException.
 */
internal fun JsonFormat.detectSerializationKind(desc: SerialDescriptor): SerializationKind = when (desc.kind) {
    StructureKind.MAP -> {
        val keyDescriptor = resolveDescriptor(desc.getElementDescriptor(0), serializersModule)
        when (keyDescriptor.kind) {
            is PrimitiveKind, SerialKind.ENUM -> SerializationKind.MAP
            else -> {
                if (configuration.allowStructuredMapKeys) SerializationKind.LIST
                else throw InvalidKeyKindException(keyDescriptor)
            }
        }
    }
    StructureKind.LIST -> SerializationKind.LIST
    is PolymorphicKind -> SerializationKind.POLY_OBJ
    else -> SerializationKind.OBJ
}
