/*
 * Wraps an enum's values array as a read-only list whose lookups use each constant's ordinal
 * instead of a scan, and which serializes only through a proxy that holds the array.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import kotlin.collections.AbstractList
import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesSerializationProxy

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    /**
     * A constant counts as present only if the slot at its ordinal holds that very instance; an
     * ordinal past the end gives null and so false.
     */
    override fun contains(element: T) = entries.getOrNull(element.ordinal) === element
    override fun indexOf(element: T) = if (contains(element)) element.ordinal else -1
    override fun lastIndexOf(element: T) = indexOf(element)

    override val size: Int get() = entries.size
    override fun get(index: Int): T {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)

    private fun readObject(stream: ObjectInputStream): Unit =
        throw InvalidObjectException("Deserialization is supported via proxy only")
}
