/*
 * Adapts a JvmPackageScope to a no-argument Kotlin function; every invoke passes the stored scope
 * to JvmPackageScope.h and returns the result, keeping nothing between calls.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope;

public class PackageScopeSupplier implements Function0 {
    public final JvmPackageScope scope;

    public PackageScopeSupplier(JvmPackageScope jvmPackageScope) {
        scope = jvmPackageScope;
    }

    @Override
    public Object invoke() {
        return JvmPackageScope.h(scope);
    }
}
