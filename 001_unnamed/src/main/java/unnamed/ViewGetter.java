/*
 * Function0 whose invoke hands the stored LazyPackageViewDescriptorImpl to the static
 * LazyPackageViewDescriptorImpl.C0 and returns that result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl;

public class ViewGetter implements Function0 {
    public final LazyPackageViewDescriptorImpl descriptor;

    public ViewGetter(LazyPackageViewDescriptorImpl lazyPackageViewDescriptorImpl) {
        this.descriptor = lazyPackageViewDescriptorImpl;
    }

    public final Object invoke() {
        return LazyPackageViewDescriptorImpl.C0(this.descriptor);
    }
}
