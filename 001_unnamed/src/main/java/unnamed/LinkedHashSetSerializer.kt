/*
 * Serializes sets with kotlinx.serialization while keeping insertion order. Decoding fills a
 * LinkedHashSet, ignores element indices and collapses duplicate elements into one.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class LinkedHashSetSerializer<E>(eSerializer: KSerializer<E>) :
    CollectionSerializer<E, Set<E>, LinkedHashSet<E>>(eSerializer) {

    override val descriptor: SerialDescriptor = LinkedHashSetDescriptor(eSerializer.descriptor)

    override fun builder(): LinkedHashSet<E> = LinkedHashSet()

    override fun LinkedHashSet<E>.builderSize(): Int = size

    override fun LinkedHashSet<E>.checkCapacity(size: Int) {}

    override fun LinkedHashSet<E>.insert(index: Int, element: E) {
        add(element)
    }

    /**
     * Reuses an existing LinkedHashSet as it is and copies any other set into a new one.
     */
    override fun Set<E>.toBuilder(): LinkedHashSet<E> =
        (this as? LinkedHashSet<E>) ?: LinkedHashSet(this)

    override fun LinkedHashSet<E>.toResult(): Set<E> = this
}
