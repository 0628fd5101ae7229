package unnamed;

public final class DiffAdapterFactory implements TypedProvider<DiffAdapter> {
  /**
   * The config comes from adapterViewModel.buildConfig and then passes the not-null provides
   * check.
   */
  public static DiffAdapter provide(AdapterViewModel adapterViewModel,
      Adapter adapter) {
    return Preconditions3.checkNotNullFromProvides(adapterViewModel.buildConfig(adapter));
  }
}
