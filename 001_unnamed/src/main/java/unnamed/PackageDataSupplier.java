/*
 * Deferred computation: each invoke calls KPackageImpl.a.f with the stored dataBuilder and
 * packageImpl and returns that result, with no caching in this class.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPackageImpl;

/** Computes {@link KPackageImpl.a#f} for the wrapped package when invoked. */
public class PackageDataSupplier implements Function0 {
   public final KPackageImpl.a dataBuilder;
   public final KPackageImpl packageImpl;

   public PackageDataSupplier(KPackageImpl.a dataBuilder, KPackageImpl packageImpl) {
      this.dataBuilder = dataBuilder;
      this.packageImpl = packageImpl;
   }

   @Override
   public Object invoke() {
      return KPackageImpl.a.f(this.dataBuilder, this.packageImpl);
   }
}
