/*
 * Builds each element tag by joining the parent tag, or an empty string at the root, with the
 * element name via joinNames. getFullName gives $ for an empty tag stack, otherwise $. followed by
 * the tags joined with dots.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

abstract class NestedNameResolver : TaggedCoder<String>() {

    open fun getElementName(descriptor: SerialDescriptor, index: Int): String =
        descriptor.getElementName(index)

    fun withParentName(nestedName: String): String =
        joinNames(currentTagOrNull() ?: "", nestedName)

    abstract fun joinNames(parentName: String, childName: String): String

    fun getFullName(): String =
        if (tagStack().isEmpty()) "$" else "$." + tagStack().joinToString(separator = ".")

    final override fun SerialDescriptor.getTagName(index: Int): String =
        withParentName(this@NestedNameResolver.getElementName(this, index))
}
