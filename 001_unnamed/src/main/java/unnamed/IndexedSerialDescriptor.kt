/*
 * Describes an enum-kind serial type whose elements are looked up by index. Each element gets its
 * own OBJECT-kind child descriptor named "<serialName>.<elementName>", built lazily on first
 * request. Equality and hashing depend only on the serial name, type parameters and element names,
 * so separately created instances with matching names behave as one key in hash-based collections.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class IndexedSerialDescriptor(
    name: String,
    elementsCount: Int
) : PluginGeneratedSerialDescriptor(name, null, elementsCount) {

    public override val kind: SerialKind = SerialKind.ENUM

    /**
     * Building is deferred, so element names registered after construction are already present
     * when the names are read; Kotlin's default lazy also builds the array only once across
     * threads.
     */
    private val childDescriptors: Lazy<Array<SerialDescriptor>> = lazy {
        createChildDescriptors(elementsCount, name, this)
    }

    private fun createChildDescriptors(
        count: Int,
        name: String,
        owner: IndexedSerialDescriptor
    ): Array<SerialDescriptor> {
        // For a descriptor named "Color" with elements RED and GREEN, this yields children named
        // "Color.RED" and "Color.GREEN".
        return Array(count) { i ->
            buildSerialDescriptor("$name.${owner.getElementName(i)}", StructureKind.OBJECT)
        }
    }

    public override fun getElementDescriptor(index: Int): SerialDescriptor {
        // An index outside 0 until elementsCount throws from the array access.
        return getChildDescriptors().get(index)
    }

    /**
     * Equality compares kind, serial name, type parameter descriptors and element names, so any
     * ENUM descriptor with the same name, type parameters and element names is equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false

        if (other !is SerialDescriptor) return false

        if (other.kind != SerialKind.ENUM) return false
        if (serialName != other.serialName) return false
        if (typeParameterDescriptors() != other.typeParameterDescriptors()) return false
        if (elementsCount != other.elementsCount) return false
        for (i in 0 until elementsCount) {
            if (getElementName(i) != other.getElementName(i)) return false
        }

        return true
    }

    public override fun hashCode(): Int {
        // Kind and type parameters are left out of the hash; descriptors that are equal still
        // share serial name and element names, so equal objects hash alike.
        var result = serialName.hashCode()
        var elementsHashCode = 1
        for (elementName in elementNames()) {
            elementsHashCode = 31 * elementsHashCode + (elementName?.hashCode() ?: 0)
        }
        result = 31 * result + elementsHashCode
        return result
    }

    public override fun toString(): String {
        // For example, "Color" with RED and GREEN prints as "Color(RED, GREEN)".
        return (elementNames()).joinToString(", ", "$serialName(", ")")
    }

    public fun getChildDescriptors(): Array<SerialDescriptor> {
        return childDescriptors.value
    }
}
