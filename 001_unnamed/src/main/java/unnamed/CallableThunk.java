/*
 * Defers a call to KCallableImpl.v on the stored callable until invoke runs, then returns its
 * result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KCallableImpl;

public class CallableThunk implements Function0 {
  public final KCallableImpl callable;

  public CallableThunk(KCallableImpl callable) {
    this.callable = callable;
  }

  @Override
  public Object invoke() {
    return KCallableImpl.v(callable);
  }
}
