/*
 * Zero-argument function that captures a KPackageImpl and its KPackageImpl.a and, on each invoke,
 * passes both, package first, to the static KPackageImpl.a.h.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPackageImpl;

public class PackageDataInvoker implements Function0 {
    public final KPackageImpl packageImpl;
    public final KPackageImpl.a data;

    public PackageDataInvoker(KPackageImpl kPackageImpl, KPackageImpl.a data) {
        this.packageImpl = kPackageImpl;
        this.data = data;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a.h(this.packageImpl, this.data);
    }
}
