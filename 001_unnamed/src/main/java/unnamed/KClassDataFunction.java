/*
 * Function0 holding a KClassImpl.Data and passing it to the static KClassImpl.Data.l on each
 * invoke, returning that result; nothing is cached here.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class KClassDataFunction implements Function0<Object> {
  public final KClassImpl.Data data;

  public KClassDataFunction(KClassImpl.Data data) {
    this.data = data;
  }

  @Override
  public Object invoke() {
    return KClassImpl.Data.l(this.data);
  }
}
