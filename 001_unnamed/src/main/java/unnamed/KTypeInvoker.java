/*
 * Exposes a KTypeImpl as a no-argument Kotlin function that returns KTypeImpl.g applied to the
 * held type.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KTypeImpl;

public class KTypeInvoker implements Function0 {
    public final KTypeImpl type;

    public KTypeInvoker(KTypeImpl kTypeImpl) {
        this.type = kTypeImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return KTypeImpl.g(this.type);
    }
}
