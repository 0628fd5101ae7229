/*
 * A no-argument function that stores a KClassImpl and, on each invoke, passes it to
 * KClassImpl.Data.e and returns the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class KClassDataProvider implements Function0 {
    public final KClassImpl kClass;

    public KClassDataProvider(KClassImpl kClass) {
        this.kClass = kClass;
    }

    @Override
    public Object invoke() {
        return KClassImpl.Data.e(this.kClass);
    }
}
