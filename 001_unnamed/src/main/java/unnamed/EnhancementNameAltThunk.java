/*
 * Turns a stored name into a one-argument function. invoke casts its argument to
 * FunctionEnhancementBuilder and passes it, with the name, to PredefinedEnhancementInfoKt.D0.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class EnhancementNameAltThunk implements Function1 {
  public final String name;

  public EnhancementNameAltThunk(String name) {
    this.name = name;
  }

  @Override
  public Object invoke(Object builder) {
    // An argument of any other type throws ClassCastException before D0 runs.
    return PredefinedEnhancementInfoKt.D0(name,
        (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) builder);
  }
}
