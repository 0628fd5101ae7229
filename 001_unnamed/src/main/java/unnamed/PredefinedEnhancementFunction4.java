/*
 * Captures a class name and a method name, and forwards both, with the builder passed to invoke,
 * to PredefinedEnhancementInfoKt.m0, returning its result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class PredefinedEnhancementFunction4 implements Function1 {
    public final String _className;
    public final String _methodName;

    public PredefinedEnhancementFunction4(String className, String methodName) {
        this._className = className;
        this._methodName = methodName;
    }

    @Override
    public Object invoke(Object param) {
         // Any argument that is not a FunctionEnhancementBuilder fails with ClassCastException
         // before m0 runs.
         return PredefinedEnhancementInfoKt.m0(this._className, this._methodName,
                 (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) param);
    }
}
