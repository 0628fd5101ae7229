/*
 * Serializes a Set through a HashSet builder for kotlinx.serialization. Decoding adds each element
 * to a fresh HashSet, ignoring the index and dropping duplicates, and build returns that same set.
 * toBuilder reuses an incoming HashSet instead of copying it.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class HashSetSerializer<E>(eSerializer: KSerializer<E>) :
    CollectionSerializer2<E, Set<E>, HashSet<E>>(eSerializer) {
    override val descriptor: SerialDescriptor = HashSetDescriptor(eSerializer.descriptor)

    override fun builderSize(builder: HashSet<E>): Int = builder.size

    override fun toBuilder(colection: Set<E>): HashSet<E> {
        return colection as? HashSet<E> ?: HashSet(colection)
    }

    override fun createBuilder(): HashSet<E> = hashSetOf()

    override fun insertElement(builder: HashSet<E>, index: Int, element: E) {
        builder.add(element)
    }

    /**
     * Left empty: no presizing, the HashSet grows as elements are added.
     */
    override fun checkBuilderCapacity(builder: HashSet<E>, size: Int) {
    }

    override fun build(builder: HashSet<E>): Set<E> {
        return builder
    }
}
