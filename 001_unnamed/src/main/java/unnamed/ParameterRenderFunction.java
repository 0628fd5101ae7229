package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

/**
 * Shared stateless instance; invoke casts its argument to ValueParameterDescriptor, so any other
 * type throws ClassCastException.
 */
public class ParameterRenderFunction implements Function1 {
    public static final ParameterRenderFunction INSTANCE = new ParameterRenderFunction();

    @Override
    public Object invoke(Object p1) {
        return ReflectionObjectRenderer.b((ValueParameterDescriptor) p1);
    }
}
