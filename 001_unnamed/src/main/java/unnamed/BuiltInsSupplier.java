/*
 * Function0 adapter that holds a JvmBuiltInsCustomizer and, on every invoke, passes it to a static
 * JvmBuiltInsCustomizer helper and returns that helper's result; nothing is cached between calls.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;

public class BuiltInsSupplier implements Function0 {
    public final JvmBuiltInsCustomizer customizer;

    public BuiltInsSupplier(JvmBuiltInsCustomizer customizer) {
        this.customizer = customizer;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return JvmBuiltInsCustomizer.g(this.customizer);
    }
}
