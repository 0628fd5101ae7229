/*
 * Wraps a KClassImpl.Data so it can be passed as a no-argument Kotlin function; each invoke calls
 * KClassImpl.Data.m with the stored data.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class KClassDataSupplier implements Function0 {
    public final KClassImpl.Data data;

    public KClassDataSupplier(KClassImpl.Data data2) {
        data = data2;
    }

    @Override
    public Object invoke() {
        return KClassImpl.Data.m(data);
    }
}
