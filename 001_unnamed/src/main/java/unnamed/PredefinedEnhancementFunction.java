/*
 * Function1 that captures a signature string at construction and, on each invoke, casts its
 * argument to a FunctionEnhancementBuilder and passes both to PredefinedEnhancementInfoKt.Y,
 * returning that result. A non-null argument of another type fails the cast with
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class PredefinedEnhancementFunction implements Function1 {
  public final String signature;

  public PredefinedEnhancementFunction(String signature) {
    this.signature = signature;
  }

  @Override
  public Object invoke(Object obj) {
    return PredefinedEnhancementInfoKt.Y(signature,
        (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
  }
}
