/*
 * Kotlin one-argument function bound to a fixed name: invoke casts its argument to
 * FunctionEnhancementBuilder, so any other non-null type throws ClassCastException, and then
 * returns PredefinedEnhancementInfoKt.a0 of the name and that builder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class PredefinedEnhancementInvoker implements Function1 {
    public final String name;

    public PredefinedEnhancementInvoker(String str) {
        this.name = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return PredefinedEnhancementInfoKt.a0(this.name, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }
}
