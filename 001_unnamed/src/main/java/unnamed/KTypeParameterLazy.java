/*
 * A no-argument function wrapping one KTypeParameterImpl. Each invoke hands it to the static
 * KTypeParameterImpl.a and returns whatever that method produces.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KTypeParameterImpl;

public class KTypeParameterLazy implements Function0 {
    public final KTypeParameterImpl typeParameter;

    public KTypeParameterLazy(KTypeParameterImpl typeParameter) {
        this.typeParameter = typeParameter;
    }

    @Override
    public Object invoke() {
        return KTypeParameterImpl.a(this.typeParameter);
    }
}
