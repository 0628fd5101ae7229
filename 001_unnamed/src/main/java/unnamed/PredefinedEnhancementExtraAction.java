/*
 * Same shape as PredefinedEnhancementAction but routed to PredefinedEnhancementInfoKt.v0. The
 * stored string and the argument, cast to FunctionEnhancementBuilder, are passed on, and the
 * result is returned unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class PredefinedEnhancementExtraAction implements Function1 {
    public final String className;

    public PredefinedEnhancementExtraAction(String str) {
        this.className = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        return PredefinedEnhancementInfoKt.v0(this.className,
                (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) o);
    }
}
