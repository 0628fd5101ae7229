/*
 * Function1 adapter that stores a name. On invoke it casts its argument to
 * FunctionEnhancementBuilder and passes the name and that builder to a static
 * PredefinedEnhancementInfoKt helper; an argument of another type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class EnhancementFunctionMapper implements Function1 {
    public final String name;

    public EnhancementFunctionMapper(String name) {
        this.name = name;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        return PredefinedEnhancementInfoKt.o0(this.name, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) p1);
    }
}
