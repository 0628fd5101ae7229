/*
 * Defers KPackageImpl.N on the stored package object until invoke is called, then returns whatever
 * that call yields.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPackageImpl;

public class PackageDataThunk implements Function0 {
  public final KPackageImpl packageData;

  public PackageDataThunk(KPackageImpl packageData) {
    this.packageData = packageData;
  }

  @Override
  public Object invoke() {
    return KPackageImpl.N(packageData);
  }
}
