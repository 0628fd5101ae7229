/*
 * Zero-argument function that captures a KClassImpl.Data with its KClassImpl and, on each invoke,
 * passes both to the static KClassImpl.Data.v, returning its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class ClassDataInvoker2 implements Function0 {
    public final KClassImpl.Data data;
    public final KClassImpl kClass;

    public ClassDataInvoker2(KClassImpl.Data data, KClassImpl kClassImpl) {
        this.data = data;
        this.kClass = kClassImpl;
    }

    @Override
    public Object invoke() {
        return KClassImpl.Data.v(this.data, this.kClass);
    }
}
