/*
 * Turns a stored name into a one-argument function. invoke casts its argument to
 * FunctionEnhancementBuilder and passes it, with the name, to PredefinedEnhancementInfoKt.d0.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class EnhancementNameThunk implements Function1 {
  public final String name;

  public EnhancementNameThunk(String name) {
    this.name = name;
  }

  @Override
  public Object invoke(Object builder) {
    // Same shape as the D0 variant; only the called method's name differs, by case.
    return PredefinedEnhancementInfoKt.d0(name,
        (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) builder);
  }
}
