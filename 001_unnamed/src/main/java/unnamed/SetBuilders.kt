/*
 * Wraps Kotlin's SetBuilder, whose sets are filled while mutable and then frozen, plus helpers for
 * sorted and single-element sets.
 */
package unnamed

import java.util.Collections
import java.util.TreeSet
import kotlin.collections.builders.SetBuilder

object SetBuilders {
    fun <E> builder(): MutableSet<E> = SetBuilder<E>()
    fun <E> builder(capacity: Int): MutableSet<E> = SetBuilder<E>(capacity)

    /**
     * Casts without checking, so it only works on sets that came from builder().
     */
    fun <E> build(builder: MutableSet<E>): Set<E> = (builder as SetBuilder<E>).build()

    inline fun <T> sortedSetOf(vararg elements: T): TreeSet<T> = elements.toCollection(TreeSet())
    inline fun <T> singleton(element: T): Set<T> = Collections.singleton(element)
}
