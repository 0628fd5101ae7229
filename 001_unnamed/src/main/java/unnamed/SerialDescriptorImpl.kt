/*
 * Holds a serial descriptor's element data, copied from a builder into arrays, and answers index
 * and name lookups against those arrays. Equality compares the serial name, the type parameter
 * descriptors, the element count, and each element descriptor's serial name and kind. The hash is
 * computed once from the type parameters and then cached.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

internal class SerialDescriptorImpl(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: SerialDescriptorBuilder
) : SerialDescriptor, ValueSetSource {
    override val annotations: List<Annotation> = builder.annotations
    /**
     * The element names are kept as a set, so duplicate names collapse into one entry.
     */
    override val values: Set<String> = builder.elementNames.toSet()

    private val elementNamesArray: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SerialDescriptor> =
        builder.elementDescriptors.toTypedArray()
    private val elementAnnotations: Array<List<Annotation>> =
        builder.elementAnnotations.toTypedArray()
    private val elementOptional: BooleanArray =
        builder.elementOptional.toBooleanArray()
    /**
     * Name-to-index map; if a name appears twice, the later index wins because toMap keeps the
     * last pair.
     */
    private val elementIndices: Map<String, Int> =
        elementNamesArray.withIndex().map { it.value to it.index }.toMap()
    private val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.toTypedArray()

    /**
     * Computed on the first hashCode call and reused after that.
     */
    private val hashCodeLazy: Lazy<Int> = lazy { hashCodeOf(typeParameterDescriptors) }

    /**
     * The index must lie within the array; outside it, the array access throws.
     */
    override fun getElementName(index: Int): String = elementNamesArray[index]

    /**
     * An unknown name gives CompositeDecoder.UNKNOWN_NAME instead of throwing.
     */
    override fun getElementIndex(name: String): Int =
        elementIndices.getOrElse(name) { CompositeDecoder.UNKNOWN_NAME }

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        elementDescriptors[index]

    override fun getElementAnnotations(index: Int): List<Annotation> =
        elementAnnotations[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptorImpl) return false
        if (serialName != other.serialName) return false
        // contentEquals compares the arrays position by position using each descriptor's own
        // equals.
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false

        if (elementsCount != other.elementsCount) return false
        for (i in 0 until elementsCount) {
            // Element names and annotations are not compared; only each element descriptor's
            // serial name and kind are.
            if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName) return false
            if (getElementDescriptor(i).kind != other.getElementDescriptor(i).kind) return false
        }

        return true
    }

    override fun hashCode(): Int = hashCodeLazy.value

    override fun toString(): String = describeElements()

}
