/*
 * Kotlin one-argument function that casts its argument to FunctionEnhancementBuilder and hands it
 * to PredefinedEnhancementInfoKt.h0, together with the signature fixed at construction, returning
 * that call's result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class EnhancementFunctionAdapter implements Function1 {
   public final String signature;

   public EnhancementFunctionAdapter(String signature) {
      this.signature = signature;
   }

   @Override
   public Object invoke(Object builder) {
      return PredefinedEnhancementInfoKt.h0(this.signature,
            (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) builder);
   }
}
