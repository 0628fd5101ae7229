/*
 * A one-argument function that captures a function name. For each FunctionEnhancementBuilder it
 * receives, it calls PredefinedEnhancementInfoKt.c0 with that name and the builder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class LowercaseEnhancementMapper implements Function1 {
    public final String functionName;

    public LowercaseEnhancementMapper(String functionName) {
        this.functionName = functionName;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast without a check, so an argument of any other type throws
        // ClassCastException.
        return PredefinedEnhancementInfoKt.c0(functionName, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder)o);
    }
}
