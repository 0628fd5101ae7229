/*
 * Wraps a serial descriptor so that the same structure reads as nullable. It reports isNullable as
 * true and appends "?" to the serial name. Kind, elements, annotations and inline status all
 * delegate to the wrapped descriptor.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

internal class NullableSerialDescriptor(val original: SerialDescriptor) : SerialDescriptor, ValueSetSource {
    /**
     * Computed once from the wrapped descriptor at construction, not on each access.
     */
    override val elementNames: Set<String> = getElementNames(original)

    override val serialName: String = original.serialName + "?"

    override val kind: SerialKind
        get() = original.kind

    override val isNullable: Boolean
        get() = true

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun getElementName(index: Int): String = original.getElementName(index)

    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)

    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

    override val elementsCount: Int
        get() = original.elementsCount
    override val annotations: List<Annotation>
        get() = original.annotations

    override val isInline: Boolean
        get() = original.isInline
    /**
     * Two wrappers are equal when their wrapped descriptors are equal; a wrapper is never equal to
     * a descriptor that is not itself a wrapper.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is NullableSerialDescriptor &&
            original == other.original
    }

    /**
     * Multiplying by 31 keeps equal wrappers hashing alike while usually differing from the bare
     * original's hash.
     */
    override fun hashCode(): Int = original.hashCode() * 31
    override fun toString(): String = "$original?"
}
