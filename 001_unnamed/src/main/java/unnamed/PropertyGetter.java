/*
 * Function0 adapter that holds a KProperty1Impl; each invoke passes it to a static KProperty1Impl
 * helper and returns that helper's result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KProperty1Impl;

public class PropertyGetter implements Function0 {
    public final KProperty1Impl property;

    public PropertyGetter(KProperty1Impl property) {
        this.property = property;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return KProperty1Impl.f0(this.property);
    }
}
