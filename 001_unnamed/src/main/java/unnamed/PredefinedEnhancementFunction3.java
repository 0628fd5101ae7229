/*
 * Turns a fixed function name into a one-argument Kotlin function that forwards the name and each
 * given builder to PredefinedEnhancementInfoKt.Z.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class PredefinedEnhancementFunction3 implements Function1 {
    public final String functionName;

    public PredefinedEnhancementFunction3(String str) {
        functionName = str;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast unchecked, so anything but a FunctionEnhancementBuilder fails with
        // ClassCastException before Z runs.
        return PredefinedEnhancementInfoKt.Z(functionName,
                (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }
}
