/*
 * Kotlin one-argument function that casts its argument to CallableMemberDescriptor and passes it,
 * with the held JvmBuiltInsCustomizer, to the static JvmBuiltInsCustomizer.m, returning that
 * result. An argument of another type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public class CustomizerMapFunction implements Function1 {
    public final JvmBuiltInsCustomizer customizer;

    public CustomizerMapFunction(JvmBuiltInsCustomizer jvmBuiltInsCustomizer) {
        this.customizer = jvmBuiltInsCustomizer;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        return JvmBuiltInsCustomizer.m(this.customizer, (CallableMemberDescriptor) p1);
    }
}
