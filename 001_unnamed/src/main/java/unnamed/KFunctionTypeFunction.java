/*
 * Function0 holding a KFunctionImpl and passing it to the static KFunctionImpl.U on each invoke;
 * the result is returned as is, never cached here.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KFunctionImpl;

public class KFunctionTypeFunction implements Function0 {
  public final KFunctionImpl function;

  public KFunctionTypeFunction(KFunctionImpl function) {
    this.function = function;
  }

  @Override
  public Object invoke() {
    return KFunctionImpl.U(this.function);
  }
}
