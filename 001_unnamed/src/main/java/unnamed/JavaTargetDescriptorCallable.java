/*
 * Wraps a JavaTargetAnnotationDescriptor as a no-argument Kotlin function. Each invoke passes the
 * stored descriptor to the static h and returns whatever it yields, without caching.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor;

public class JavaTargetDescriptorCallable implements Function0 {
    public final JavaTargetAnnotationDescriptor descriptor;

    public JavaTargetDescriptorCallable(JavaTargetAnnotationDescriptor javaTargetAnnotationDescriptor) {
        this.descriptor = javaTargetAnnotationDescriptor;
    }

    @Override
    public Object invoke() {
        return JavaTargetAnnotationDescriptor.h(this.descriptor);
    }
}
