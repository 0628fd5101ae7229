/*
 * Adapts a KCallableImpl to a no-argument Kotlin function: each invoke passes the stored callable
 * to the static KCallableImpl.z.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KCallableImpl;

public class KCallableInvoker2 implements Function0 {
    public final KCallableImpl callable;

    public KCallableInvoker2(KCallableImpl callable) {
        this.callable = callable;
    }

    @Override
    public Object invoke() {
        return KCallableImpl.z(callable);
    }
}
