/*
 * Fills in collection size and iteration from the collection's own size and iterator.
 */
package unnamed

import kotlinx.serialization.KSerializer

abstract class CollectionSerializer2<E, C : Collection<E>, B>(element: KSerializer<E>) :
    CollectionSerializer<E, C, B>(element) {

    override fun C.sizeOf(): Int = size

    override fun C.iterate(): Iterator<E> = iterator()
}
