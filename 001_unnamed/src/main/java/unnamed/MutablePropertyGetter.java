/*
 * Function0 whose invoke passes the stored KMutableProperty1Impl to the static
 * KMutableProperty1Impl.k0 and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KMutableProperty1Impl;

public class MutablePropertyGetter implements Function0 {
    public final KMutableProperty1Impl property;

    public MutablePropertyGetter(KMutableProperty1Impl property2) {
        this.property = property2;
    }

    public Object invoke() {
        return KMutableProperty1Impl.k0(this.property);
    }
}
