/*
 * An Annotations container that answers a lookup for its one fully qualified name with
 * EnhancedTypeAnnotation and returns null for every other name. It reports itself as non-empty yet
 * iterates over nothing, so only checks made through findAnnotation see the annotation.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

internal class SingleFqNameAnnotations(private val fqName: FqName) : Annotations {
    override fun findAnnotation(fqName: FqName): EnhancedTypeAnnotation? {
        return if (fqName == this.fqName) {
            EnhancedTypeAnnotation
        } else null
    }

    override fun isEmpty(): Boolean {
        return false
    }

    override fun iterator(): MutableIterator<AnnotationDescriptor> {
        return emptySet<AnnotationDescriptor>().iterator()
    }
}
