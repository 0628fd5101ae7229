/*
 * Wraps a KClassImpl.Data as a no-argument Kotlin function; each invoke passes the held data to
 * KClassImpl.Data.n and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class ClassDataInvoker implements Function0 {
    public final KClassImpl.Data data;

    public ClassDataInvoker(KClassImpl.Data data) {
        this.data = data;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return KClassImpl.Data.n(this.data);
    }
}
