/*
 * Adapts a KClassImpl to a no-argument Kotlin function: each invoke passes the stored class to
 * KClassImpl.Data.s.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class KClassInvoker implements Function0 {
    public final KClassImpl kClass;

    public KClassInvoker(KClassImpl kClass) {
        this.kClass = kClass;
    }

    @Override
    public Object invoke() {
        return KClassImpl.Data.s(kClass);
    }
}
