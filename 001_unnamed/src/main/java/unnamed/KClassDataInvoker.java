/*
 * Zero-argument function object that, when invoked, passes the stored KClassImpl to the static
 * KClassImpl.Data.i and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class KClassDataInvoker implements Function0 {
    public final KClassImpl kClass;

    public KClassDataInvoker(KClassImpl kClassImpl) {
        this.kClass = kClassImpl;
    }

    @Override
    public Object invoke() {
        return KClassImpl.Data.i(this.kClass);
    }
}
