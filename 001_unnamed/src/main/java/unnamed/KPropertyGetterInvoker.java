/*
 * Zero-argument function object wrapping a KPropertyImpl.Getter; invoke passes that getter to the
 * static KPropertyImpl.Getter.W and returns the result unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPropertyImpl;

public class KPropertyGetterInvoker implements Function0 {
    public final KPropertyImpl.Getter getter;

    public KPropertyGetterInvoker(KPropertyImpl.Getter getter) {
        this.getter = getter;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return KPropertyImpl.Getter.W(this.getter);
    }
}
