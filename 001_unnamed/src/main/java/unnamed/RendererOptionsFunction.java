/*
 * Kotlin Function1 adapter, shared through the static instance, that casts its argument to
 * DescriptorRendererOptions and returns the result of passing it to DescriptorRenderer.M.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions;

public class RendererOptionsFunction implements Function1 {

    public static final RendererOptionsFunction instance = new RendererOptionsFunction();

    @Override
    public Object invoke(Object p0) {
        return DescriptorRenderer.M((DescriptorRendererOptions) p0);
    }
}
