/*
 * Function0 that, on invoke, passes the KTypeImpl, integer index and Lazy it was built with to the
 * static KTypeImpl.i and returns that result.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KTypeImpl;

public class LazyTypeGetter implements Function0 {
    public final int index;
    public final KTypeImpl type;
    public final Lazy typeDelegate;

    public LazyTypeGetter(KTypeImpl kTypeImpl, int i, Lazy lazy) {
        this.type = kTypeImpl;
        this.index = i;
        this.typeDelegate = lazy;
    }

    public final Object invoke() {
        return KTypeImpl.i(this.type, this.index, this.typeDelegate);
    }
}
