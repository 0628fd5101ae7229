/*
 * Turns a LazyPackageViewDescriptorImpl into a no-argument Kotlin function; each invoke passes the
 * stored descriptor to LazyPackageViewDescriptorImpl.n0 and returns that result unchanged, so
 * repeated calls all use one descriptor.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl;

public class LazyPackageViewInvoker implements Function0 {
    public final LazyPackageViewDescriptorImpl descriptor;

    public LazyPackageViewInvoker(LazyPackageViewDescriptorImpl lazyPackageViewDescriptorImpl) {
        this.descriptor = lazyPackageViewDescriptorImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return LazyPackageViewDescriptorImpl.n0(this.descriptor);
    }
}
