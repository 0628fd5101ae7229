/*
 * Stateless three-argument Kotlin function, shared through INSTANCE, that forwards its arguments
 * in order to FunctionsKt.j and returns the result.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.reflect.jvm.internal.impl.utils.FunctionsKt;

public class TripleFunctionCombiner implements Function3 {
    public static final TripleFunctionCombiner INSTANCE = new TripleFunctionCombiner();

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return FunctionsKt.j(obj, obj2, obj3);
    }
}
