/*
 * Wraps a KCallableImpl as a no-argument Function0 whose invoke() returns KCallableImpl.F applied
 * to the bound instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KCallableImpl;

public class KCallableInvoker3 implements Function0 {
    public final KCallableImpl _boundThis;

    public KCallableInvoker3(KCallableImpl boundThis) {
        this._boundThis = boundThis;
    }

    @Override
    public Object invoke() {
        return KCallableImpl.F(this._boundThis);
    }
}
