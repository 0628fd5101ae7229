/*
 * A base kotlinx.serialization descriptor for list-shaped types. Every element index maps to the
 * same element descriptor, element names are the decimal index, and no element is optional or
 * annotated. Subclasses supply serialName, and equality and hashing combine it with the element
 * descriptor.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

internal abstract class ListLikeDescriptor(protected val elementDescriptor: SerialDescriptor) : SerialDescriptor {
    /**
     * The count is 1 because all positions share one element descriptor, even though an encoded
     * list can hold any number of items.
     */
    override val elementsCount: Int = 1

    /**
     * Only integer names are accepted: "3" gives 3, while "a" throws IllegalArgumentException.
     * Negative numbers pass here.
     */
    override fun getElementIndex(name: String): Int = name.toIntOrNull()
        ?: throw IllegalArgumentException("$name is not a valid list index")

    override fun getElementName(index: Int): String = index.toString()
    override fun getElementAnnotations(index: Int): List<Annotation> {
        // Negative indices are rejected, but there is no upper bound, since any non-negative
        // position is a valid list element.
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return emptyList()
    }

    override val kind: SerialKind
        get() = StructureKind.LIST

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return elementDescriptor
    }

    override fun isElementOptional(index: Int): Boolean {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ListLikeDescriptor &&
                elementDescriptor == other.elementDescriptor &&
                serialName == other.serialName
    }

    override fun hashCode(): Int {
        return elementDescriptor.hashCode() * 31 + serialName.hashCode()
    }

    override fun toString(): String = "$serialName($elementDescriptor)"
}
