/*
 * Adapts a KCallableImpl to Function0: each invoke passes the stored instance to the static w and
 * returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KCallableImpl;

public class KCallableInvoker implements Function0 {
    public final KCallableImpl callable;

    public KCallableInvoker(KCallableImpl kCallableImpl) {
        this.callable = kCallableImpl;
    }

    @Override
    public Object invoke() {
        return KCallableImpl.w(this.callable);
    }
}
