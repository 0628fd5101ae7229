/*
 * Wraps a SerialDescriptor and replaces only its serialName; every other property and element
 * lookup is passed to original. Two wrappers are equal only when both their serialName and their
 * original are equal. hashCode combines the same two values, so it stays consistent with equals.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

internal class SerialDescriptorWrapper(
	override val serialName: String,
	val original: SerialDescriptor
) : SerialDescriptor {
	override val annotations: List<Annotation>
		get() = original.annotations
	override val elementsCount: Int
		get() = original.elementsCount
	override val isInline: Boolean
		get() = original.isInline
	override val isNullable: Boolean
		get() = original.isNullable
	override val kind: SerialKind
		get() = original.kind

	override fun getElementAnnotations(index: Int): List<Annotation> =
		original.getElementAnnotations(index)

	override fun getElementDescriptor(index: Int): SerialDescriptor =
		original.getElementDescriptor(index)

	override fun getElementIndex(name: String): Int =
		original.getElementIndex(name)

	override fun getElementName(index: Int): String =
		original.getElementName(index)

	override fun isElementOptional(index: Int): Boolean =
		original.isElementOptional(index)

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// A plain SerialDescriptor is never equal to a wrapper, even when it has the same name and
		// elements.
		if (other !is SerialDescriptorWrapper) return false

		if (serialName != other.serialName) return false
		if (original != other.original) return false
		return true
	}

	override fun hashCode(): Int {
		var result = serialName.hashCode()
		// Standard 31-multiplier mix of the two fields that equals compares.
		result = 31 * result + original.hashCode()
		return result
	}

	override fun toString(): String =
		toStringOf(this)
}
