/*
 * Adapts a KCallableImpl to a no-argument Kotlin function: each invoke hands the stored callable
 * to KCallableImpl.y and returns the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KCallableImpl;

public class CallableInvoker implements Function0 {
    public final KCallableImpl callable;

    public CallableInvoker(KCallableImpl callable) {
        this.callable = callable;
    }

    @Override
    public Object invoke() {
        return KCallableImpl.y(callable);
    }
}
