/*
 * Zero-argument Kotlin function holding one NewCapturedTypeConstructor. Each invoke calls
 * NewCapturedTypeConstructor.h on it and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor;

public class CapturedTypeInvoker implements Function0 {
    public final NewCapturedTypeConstructor capturedType;

    public CapturedTypeInvoker(NewCapturedTypeConstructor capturedType) {
        this.capturedType = capturedType;
    }

    @Override
    public Object invoke() {
        return NewCapturedTypeConstructor.h(capturedType);
    }
}
