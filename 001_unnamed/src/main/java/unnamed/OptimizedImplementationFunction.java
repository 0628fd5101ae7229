/*
 * Kotlin Function1 that casts its argument to Name and forwards it, with the stored
 * OptimizedImplementation, to the static OptimizedImplementation.h, returning that result. An
 * argument that is not a Name throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope;

public class OptimizedImplementationFunction implements Function1 {
    public final DeserializedMemberScope.OptimizedImplementation optimizedImplementation;

    public OptimizedImplementationFunction(DeserializedMemberScope.OptimizedImplementation optimizedImplementation) {
        this.optimizedImplementation = optimizedImplementation;
    }

    @Override
    public Object invoke(Object input) {
        return DeserializedMemberScope.OptimizedImplementation.h(optimizedImplementation, (Name) input);
    }
}
