/*
 * Shared stateless Function1 that casts its argument to Class<?> and returns
 * JvmFunctionSignature.JavaConstructor.b applied to it; other non-null types throw
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.JvmFunctionSignature;

public class ReflectionClassConstructorFunction implements Function1 {
  public static final ReflectionClassConstructorFunction INSTANCE = new ReflectionClassConstructorFunction();

  @Override
  public Object invoke(Object obj) {
    return JvmFunctionSignature.JavaConstructor.b((Class<?>) obj);
  }
}
