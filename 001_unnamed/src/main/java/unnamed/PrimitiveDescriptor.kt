/*
 * Describes a primitive serial type that has no elements. Every element query throws, and equality
 * depends only on the serial name and kind.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class PrimitiveDescriptor(override val serialName: String, override val kind: UiState) : SerialDescriptor {
    override val elementsCount: Int
        get() = 0

    override fun getElementName(index: Int): String = throwNoElements()

    override fun getElementIndex(name: String): Int = throwNoElements()

    override fun getElementAnnotations(index: Int): List<Annotation> = throwNoElements()

    override fun getElementDescriptor(index: Int): SerialDescriptor = throwNoElements()

    override fun isElementOptional(index: Int): Boolean = throwNoElements()

    /**
     * Any index or name lookup fails with an IllegalStateException, since elementsCount is 0.
     */
    private fun throwNoElements(): Nothing {
        throw IllegalStateException("Primitive descriptor $serialName does not have elements")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveDescriptor) return false
        return serialName == other.serialName && kind == other.kind
    }

    /**
     * This agrees with equals, because it combines the same two fields that equals compares.
     */
    override fun hashCode(): Int = serialName.hashCode() + 31 * kind.hashCode()

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
