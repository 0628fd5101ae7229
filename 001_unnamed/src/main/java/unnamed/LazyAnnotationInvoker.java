/*
 * Wraps a LazyJavaAnnotationDescriptor as a Kotlin no-argument function. Each invoke passes the
 * stored descriptor to the static LazyJavaAnnotationDescriptor.b and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor;

public class LazyAnnotationInvoker implements Function0 {

    public final LazyJavaAnnotationDescriptor descriptor;

    public LazyAnnotationInvoker(LazyJavaAnnotationDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return LazyJavaAnnotationDescriptor.b(descriptor);
    }
}
