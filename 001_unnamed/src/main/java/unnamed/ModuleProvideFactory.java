/*
 * Dagger-style provider that builds a RelationObserver by passing a RelationObserverImpl from
 * implProvider to DependencyModule.bindImpl and wrapping the result in
 * Preconditions3.checkNotNull.
 */
package unnamed;

public final class ModuleProvideFactory implements TypedProvider<RelationObserver> {
  public final DependencyModule module;

  public final Provider2<RelationObserverImpl> implProvider;

  public ModuleProvideFactory(DependencyModule module, Provider2<RelationObserverImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public RelationObserver get() {
    // implProvider is asked for an instance on every get, so whether instances are shared depends
    // on that provider.
    return provide(module, implProvider.get());
  }

  public static ModuleProvideFactory create(DependencyModule module,
      Provider2<RelationObserverImpl> implProvider) {
    return new ModuleProvideFactory(module, implProvider);
  }

  public static RelationObserver provide(DependencyModule instance, RelationObserverImpl impl) {
    return Preconditions3.checkNotNull(instance.bindImpl(impl));
  }
}
