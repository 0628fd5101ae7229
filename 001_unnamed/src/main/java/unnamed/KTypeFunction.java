/*
 * Function0 holding a KTypeImpl and returning KTypeImpl.d for it on every invoke, with no caching
 * here.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KTypeImpl;

public class KTypeFunction implements Function0 {
  public final KTypeImpl type;

  public KTypeFunction(KTypeImpl type) {
    this.type = type;
  }

  @Override
  public Object invoke() {
    return KTypeImpl.d(type);
  }
}
