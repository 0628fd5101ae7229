/*
 * Kotlin Function0 that captures a LazyJavaResolverContext and a JavaAnnotationDescriptor. Each
 * invoke passes both to the static JavaAnnotationDescriptor.b, so that work runs when invoke is
 * called and not when the object is built.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

public class JavaAnnotationInvoker implements Function0 {
    public final LazyJavaResolverContext context;
    public final JavaAnnotationDescriptor descriptor;

    public JavaAnnotationInvoker(LazyJavaResolverContext javaResolverContext, JavaAnnotationDescriptor descriptor) {
        this.context = javaResolverContext;
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return JavaAnnotationDescriptor.b(this.context, this.descriptor);
    }
}
