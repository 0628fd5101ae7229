/*
 * Defers a call to NewCapturedTypeConstructor.i with the stored list until invoke() runs. The list
 * is kept by reference, not copied.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor;

public class CapturedTypeProvider implements Function0 {
  public final List types;

  public CapturedTypeProvider(List types) {
    this.types = types;
  }

  @Override
  public Object invoke() {

    return NewCapturedTypeConstructor.i(types);
  }
}
