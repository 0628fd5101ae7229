/*
 * Serializes lists through kotlinx.serialization, using an ArrayList as the builder that the
 * parent serializer fills by index and then returns as the List result.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class ArrayListSerializer<E>(
    element: KSerializer<E>
) : CollectionSerializer2<E, List<E>, ArrayList<E>>(element) {
    override val descriptor: SerialDescriptor = ArrayListDescriptor(element.descriptor)

    override fun createBuilder(): ArrayList<E> = ArrayList()
    override fun ArrayList<E>.builderSize(): Int = size
    override fun ArrayList<E>.reserveCapacity(size: Int) = ensureCapacity(size)
    override fun ArrayList<E>.insertElement(index: Int, element: E) { add(index, element) }
    /**
     * An incoming ArrayList becomes the builder itself rather than a copy; any other List is
     * copied first.
     */
    override fun List<E>.toBuilder(): ArrayList<E> = if (this is ArrayList<E>) this else ArrayList(this)
    override fun ArrayList<E>.toResult(): List<E> = this
}
