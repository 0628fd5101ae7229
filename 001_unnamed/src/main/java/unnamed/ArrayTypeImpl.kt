/*
 * Minimal GenericArrayType that wraps one element type and reports it as the component type.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

class ArrayTypeImpl(private val elementType: Type) : GenericArrayType, Type {
    override fun getGenericComponentType(): Type {
        return elementType
    }

    /**
     * Adds brackets to the element's name, so java.lang.String gives java.lang.String[].
     */
    override fun getTypeName() = elementType.typeName + "[]"

    override fun equals(other: Any?) = other is GenericArrayType && genericComponentType == other.genericComponentType

    override fun hashCode(): Int {
        return genericComponentType.hashCode()
    }

    override fun toString() = typeName
}
