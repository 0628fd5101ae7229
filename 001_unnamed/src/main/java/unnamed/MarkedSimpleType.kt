/*
 * Wraps a SimpleType by delegation; I0 always answers true, and S0 rewraps any replacement type
 * the same way.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class MarkedSimpleType(type: SimpleType) : DelegatingSimpleTypeImpl(type) {
    override fun I0(): Boolean {
       return true
    }

    override fun S0(type: SimpleType): MarkedSimpleType {
        return MarkedSimpleType(type)
    }
}
