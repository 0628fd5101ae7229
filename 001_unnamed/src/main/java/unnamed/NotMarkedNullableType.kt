/*
 * Wraps a Kotlin reflection SimpleType, returns false from I0, and wraps any new delegate again so
 * this override stays in place.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class NotMarkedNullableType(
    delegate: SimpleType,
) : DelegatingSimpleTypeImpl(delegate) {
    override fun I0(): Boolean {
        return false
    }

    override fun S0(newDelegate: SimpleType): NotMarkedNullableType {
        return NotMarkedNullableType(newDelegate)
    }
}
