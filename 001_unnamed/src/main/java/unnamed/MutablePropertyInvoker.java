/*
 * Adapts a KMutableProperty0Impl to a no-argument Kotlin function whose invoke returns
 * KMutableProperty0Impl.k0 of the held property.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KMutableProperty0Impl;

public class MutablePropertyInvoker implements Function0 {
    public final KMutableProperty0Impl property;

    public MutablePropertyInvoker(KMutableProperty0Impl property) {
        this.property = property;
    }

    @Override
    public Object invoke() {
        return KMutableProperty0Impl.k0(this.property);
    }
}
