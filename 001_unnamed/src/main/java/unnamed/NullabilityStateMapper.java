/*
 * Adapts NullabilityAnnotationStatesImpl to a one-argument Kotlin function. invoke casts its
 * argument to FqName, so any other type throws ClassCastException, and returns the static
 * NullabilityAnnotationStatesImpl.b result for the stored states.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public class NullabilityStateMapper implements Function1 {
    public final NullabilityAnnotationStatesImpl states;

    public NullabilityStateMapper(NullabilityAnnotationStatesImpl nullabilityAnnotationStatesImpl) {
        this.states = nullabilityAnnotationStatesImpl;
    }

    @Override
    public Object invoke(Object fqName) {
        return NullabilityAnnotationStatesImpl.b(this.states, (FqName) fqName);
    }
}
