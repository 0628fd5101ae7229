package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class PredefinedEnhancementInvoker2 implements Function1 {
    public final String fqName;

    public PredefinedEnhancementInvoker2(String fqName) {
        this.fqName = fqName;
    }

    @Override
    public Object invoke(Object functionEnhancementBuilder) {
        // fqName is fixed at construction. An argument that is not a FunctionEnhancementBuilder
        // throws ClassCastException.
        return PredefinedEnhancementInfoKt.g0(
                fqName,
                (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) functionEnhancementBuilder
        );
    }
}
