/*
 * Shared stateless Function1 that casts its argument to CallableMemberDescriptor and returns
 * whatever BuiltinMethodsWithSpecialGenericSignature.i yields for it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature;

public class BuiltinSignatureFunction implements Function1 {
  public static final BuiltinSignatureFunction INSTANCE = new BuiltinSignatureFunction();

  @Override
  public Object invoke(Object descriptor) {
    // A non-null argument of any other type fails this cast with ClassCastException.
    return BuiltinMethodsWithSpecialGenericSignature.i((CallableMemberDescriptor) descriptor);
  }
}
