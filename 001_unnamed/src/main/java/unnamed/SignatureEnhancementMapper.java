/*
 * One-argument function bound to a fixed name string; each invoke casts its argument to a
 * FunctionEnhancementBuilder and hands the name and builder to PredefinedEnhancementInfoKt.I0,
 * returning its result, shaped like FunctionEnhancementMapper but calling I0 rather than j0.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class SignatureEnhancementMapper implements Function1 {
    public final String name;

    public SignatureEnhancementMapper(String name) {
        this.name = name;
    }

    @Override
    public Object invoke(Object obj) {
        return PredefinedEnhancementInfoKt.I0(this.name, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }
}
