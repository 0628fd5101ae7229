/*
 * Dagger factory that produces a SnapshotListener. get pulls an UpdateCountStore from its provider
 * and passes it to provide, which asks the module's bindSnapshotListener for the listener and
 * checks the result. create and the constructor only store the module and the provider.
 */
package unnamed;

import dagger.internal.Factory;

public final class ModuleFactory implements Factory<SnapshotListener> {
  public final ProvidersModule moduleProvider;

  public final Provider<UpdateCountStore> sourceProvider;

  public ModuleFactory(ProvidersModule moduleProvider,
      Provider<UpdateCountStore> sourceProvider) {
    this.moduleProvider = moduleProvider;
    this.sourceProvider = sourceProvider;
  }

  public static ModuleFactory create(ProvidersModule moduleProvider,
      Provider<UpdateCountStore> sourceProvider) {
    return new ModuleFactory(moduleProvider, sourceProvider);
  }

  public static SnapshotListener provide(ProvidersModule providersModule, UpdateCountStore source) {
    // A null from bindSnapshotListener fails here, when the listener is created, not where it
    // is first used.
    return Preconditions3.checkNotNull(providersModule.bindSnapshotListener(source));
  }

  @Override
  public SnapshotListener get() {
    // A store is requested from the provider on each get call, and the listener is built from it.
    return provide(moduleProvider, sourceProvider.get());
  }
}
