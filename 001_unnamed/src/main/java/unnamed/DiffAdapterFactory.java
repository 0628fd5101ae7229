/*
 * Asks the view model to build the DiffAdapter config for the given adapter delegate, and returns
 * it after the not-null check.
 */
package unnamed;

public final class DiffAdapterFactory {
  public static DiffAdapter provide(AdapterViewModel adapterViewModel,
      AdapterDelegate<?, ?> adapter) {
    return Preconditions3.checkNotNullFromProvides(adapterViewModel.buildConfig(adapter));
  }
}
