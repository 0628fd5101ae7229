/*
 * A no-argument function holding one KMutableProperty2Impl. invoke passes it to the static
 * KMutableProperty2Impl.k0 and returns the result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KMutableProperty2Impl;

public class MutablePropertyGetter2 implements Function0 {
    public final KMutableProperty2Impl property;

    public MutablePropertyGetter2(KMutableProperty2Impl property) {
        this.property = property;
    }

    @Override
    public Object invoke() {
        return KMutableProperty2Impl.k0(this.property);
    }
}
