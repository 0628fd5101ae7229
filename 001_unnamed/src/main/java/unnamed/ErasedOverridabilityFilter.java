/*
 * Singleton Kotlin Function1 that casts its argument to ValueParameterDescriptor and returns
 * ErasedOverridabilityCondition.c applied to it; an argument of any other type fails the cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.ErasedOverridabilityCondition;

public class ErasedOverridabilityFilter implements Function1 {
    public static final ErasedOverridabilityFilter INSTANCE = new ErasedOverridabilityFilter();

    @Override
    public Object invoke(Object obj) {
        return ErasedOverridabilityCondition.c((ValueParameterDescriptor) obj);
    }
}
