/*
 * Zero-argument Kotlin function that defers a call to JvmBuiltInsCustomizer.k, using the lazy Java
 * class descriptor and class descriptor fixed at construction. Each invoke makes that call anew
 * and returns its result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;

public class BuiltInsInvoker implements Function0 {
    public final LazyJavaClassDescriptor lazyClass;
    public final ClassDescriptor classDescriptor;

    public BuiltInsInvoker(LazyJavaClassDescriptor lazyClass, ClassDescriptor classDescriptor) {
        this.lazyClass = lazyClass;
        this.classDescriptor = classDescriptor;
    }

    @Override
    public Object invoke() {
        return JvmBuiltInsCustomizer.k(lazyClass, classDescriptor);
    }
}
