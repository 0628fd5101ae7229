/*
 * Map serializer named kotlin.collections.LinkedHashMap over the given key and value descriptors.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class LinkedHashMapSerializer(
    keyDesc: SerialDescriptor,
    valueDesc: SerialDescriptor
) : MapLikeSerializer(
    "kotlin.collections.LinkedHashMap",
    keyDesc,
    valueDesc
)
