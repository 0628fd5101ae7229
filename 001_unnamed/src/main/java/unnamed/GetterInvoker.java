/*
 * Wraps a KPropertyImpl.Getter as a no-argument Kotlin function. Each invoke() returns what the
 * static KPropertyImpl.Getter.V yields for the stored getter.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPropertyImpl;

public class GetterInvoker implements Function0 {
    public final KPropertyImpl.Getter getter;

    public GetterInvoker(KPropertyImpl.Getter getter) {
        this.getter = getter;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return KPropertyImpl.Getter.V(this.getter);
    }
}
