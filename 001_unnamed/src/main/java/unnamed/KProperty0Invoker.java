/*
 * Wraps a KProperty0Impl as a no-argument Function0; every invoke() returns KProperty0Impl.f0
 * called with the instance captured at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KProperty0Impl;

public class KProperty0Invoker implements Function0 {
    public final KProperty0Impl _boundThis;

    public KProperty0Invoker(KProperty0Impl boundThis) {
        this._boundThis = boundThis;
    }

    @Override
    public Object invoke() {
        return KProperty0Impl.f0(this._boundThis);
    }
}
