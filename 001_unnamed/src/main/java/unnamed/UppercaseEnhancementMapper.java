/*
 * A one-argument function holding a function name. Each invoke casts its argument to
 * FunctionEnhancementBuilder and calls PredefinedEnhancementInfoKt.C0 with the name and the
 * builder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class UppercaseEnhancementMapper implements Function1 {
    public final String functionName;

    public UppercaseEnhancementMapper(String functionName) {
        this.functionName = functionName;
    }

    @Override
    public Object invoke(Object o) {
        // This calls C0 with a capital C, not the c0 used by the lowercase mapper; the two are
        // distinct static methods.
        return PredefinedEnhancementInfoKt.C0(functionName, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) o);
    }
}
