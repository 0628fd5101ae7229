/*
 * One-argument function bound to a fixed name string; each invoke casts its argument to a
 * FunctionEnhancementBuilder and hands the name and builder to PredefinedEnhancementInfoKt.j0,
 * returning whatever that produces.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class FunctionEnhancementMapper implements Function1 {
    public final String name;

    public FunctionEnhancementMapper(String name) {
        this.name = name;
    }

    @Override
    public Object invoke(Object obj) {
        return PredefinedEnhancementInfoKt.j0(this.name, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }
}
