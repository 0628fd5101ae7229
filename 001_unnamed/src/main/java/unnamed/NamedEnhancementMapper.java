/*
 * Function1 that casts its argument to FunctionEnhancementBuilder and passes it, with the name
 * fixed at construction, to PredefinedEnhancementInfoKt.B0. An argument of any other type fails
 * with ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class NamedEnhancementMapper implements Function1 {
    public final String name;

    public NamedEnhancementMapper(String str) {
        this.name = str;
    }

    public Object invoke(Object enhanceSignatures) {
        return PredefinedEnhancementInfoKt.B0(this.name,
                (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) enhanceSignatures);
    }
}
