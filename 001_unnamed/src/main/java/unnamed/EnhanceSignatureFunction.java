/*
 * Single-argument Kotlin function that casts its input to CallableMemberDescriptor and passes it
 * to SignatureEnhancement.c, returning that result.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancement;

public class EnhanceSignatureFunction implements Function1 {
    public static final EnhanceSignatureFunction INSTANCE = new EnhanceSignatureFunction();

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a CallableMemberDescriptor throws ClassCastException.
        return SignatureEnhancement.c((CallableMemberDescriptor) obj);
    }
}
