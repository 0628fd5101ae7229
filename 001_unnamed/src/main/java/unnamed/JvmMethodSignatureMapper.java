/*
 * Stateless Function1 shared through INSTANCE. It casts its argument to a java.lang.reflect.Method
 * and returns JvmFunctionSignature.FakeJavaAnnotationConstructor.b applied to it.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.JvmFunctionSignature;

public class JvmMethodSignatureMapper implements Function1 {
    public static final JvmMethodSignatureMapper INSTANCE = new JvmMethodSignatureMapper();

    @Override
    public Object invoke(Object it) {
        return JvmFunctionSignature.FakeJavaAnnotationConstructor.b((Method) it);
    }
}
