/*
 * Function1 that keeps a return type string. When invoked with a FunctionEnhancementBuilder, it
 * passes the string and the builder to PredefinedEnhancementInfoKt.x0 and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class FunctionEnhancementLambda implements Function1 {
    public final String $originalReturnType;

    public FunctionEnhancementLambda(String $receiver) {
        this.$originalReturnType = $receiver;
    }

    @Override
    public Object invoke(Object $receiver_cg5zei$) {
        // The cast throws ClassCastException for any non-null argument that is not a
        // FunctionEnhancementBuilder; a null argument passes the cast unchanged.
        return PredefinedEnhancementInfoKt.x0(this.$originalReturnType,
                (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) $receiver_cg5zei$);
    }
}
