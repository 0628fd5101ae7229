/*
 * Kotlin no-argument function that, on each invoke, passes the list held since construction to the
 * static NewCapturedTypeConstructor.j and returns the result.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor;

public class TypeConstructorSupplier implements Function0 {
    public final List items;

    public TypeConstructorSupplier(List list) {
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return NewCapturedTypeConstructor.j(this.items);
    }
}
