/*
 * Kotlin one-argument function that casts its argument to FunctionEnhancementBuilder and passes it
 * to PredefinedEnhancementInfoKt.G0, together with the signature given at construction, returning
 * that result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class SignatureEnhancementAdapter implements Function1 {
   public final String signature;

   public SignatureEnhancementAdapter(String signature) {
      this.signature = signature;
   }

   @Override
   public Object invoke(Object builder) {
      return PredefinedEnhancementInfoKt.G0(this.signature,
            (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) builder);
   }
}
