/*
 * One-argument function object holding a string. invoke casts its argument to
 * FunctionEnhancementBuilder, so any other type throws ClassCastException, and returns what the
 * static PredefinedEnhancementInfoKt.V gives for the string and that builder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class PredefinedEnhancementAction implements Function1 {
    public final String className;

    public PredefinedEnhancementAction(String str) {
        this.className = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        return PredefinedEnhancementInfoKt.V(this.className,
                (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) o);
    }
}
