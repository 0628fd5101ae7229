/*
 * Supplies a singleton annotation descriptor that works only as a marker. Reading its type,
 * argument map or source throws IllegalStateException. Only its identity and toString, which
 * prints [EnhancedType], are usable, so checks must compare against the object rather than inspect
 * it.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object EnhancedTypeAnnotation : AnnotationDescriptor {
    private fun unsupported(): Nothing {
         throw IllegalStateException("No methods should be called on this descriptor. Only its presence matters")
    }

    override val type: KotlinType
        get() = unsupported()
    override val allValueArguments: Map<Name, ConstantValue<*>>
        get() = unsupported()
    override val source: SourceElement
        get() = unsupported()

    override fun toString(): String = "[EnhancedType]"
}
