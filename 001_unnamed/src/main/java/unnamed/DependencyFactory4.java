/*
 * Supplies a new ClearUserDataRepositoryImpl, wrapping a ClearUserDataUseCase, each time get()
 * runs. The provider is stored but not called until then.
 */
package unnamed;

public final class DependencyFactory4 implements TypedProvider<ClearUserDataRepositoryImpl> {
  public final Provider2<ClearUserDataUseCase> dependencyProvider;

  public DependencyFactory4(Provider2<ClearUserDataUseCase> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static DependencyFactory4 create(
      Provider2<ClearUserDataUseCase> dependencyProvider) {
    return new DependencyFactory4(dependencyProvider);
  }

  public static ClearUserDataRepositoryImpl newInstance(ClearUserDataUseCase dependency) {
    return new ClearUserDataRepositoryImpl(dependency);
  }

  @Override
  public ClearUserDataRepositoryImpl get() {
    // The dependency is fetched anew on each call. Whether the same use case comes back depends on
    // the provider.
    return newInstance(dependencyProvider.get());
  }
}
