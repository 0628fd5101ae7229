/*
 * A Kotlin Function0 that keeps a KClassImpl.Data and its KClassImpl, and on each invoke returns
 * KClassImpl.Data.w applied to that pair.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class ClassDataInitializer implements Function0 {

    public final KClassImpl.Data data;
    public final KClassImpl kClass;

    public ClassDataInitializer(KClassImpl.Data data, KClassImpl kClass) {
        this.data = data;
        this.kClass = kClass;
    }

    @Override
    public Object invoke() {
        return KClassImpl.Data.w(data, kClass);
    }
}
