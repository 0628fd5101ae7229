/*
 * Function1 that captures a signature string and, on each invoke, casts its argument to a
 * FunctionEnhancementBuilder and passes both to PredefinedEnhancementInfoKt.y0. It differs from
 * PredefinedEnhancementFunction only in calling y0 instead of Y; a non-null argument of another
 * type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class PredefinedEnhancementFunction2 implements Function1 {
  public final String signature;

  public PredefinedEnhancementFunction2(String signature) {
    this.signature = signature;
  }

  @Override
  public Object invoke(Object obj) {
    return PredefinedEnhancementInfoKt.y0(signature,
        (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
  }
}
