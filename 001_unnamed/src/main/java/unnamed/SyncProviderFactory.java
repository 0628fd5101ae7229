/*
 * Supplies the SyncStateHolder through ProvidersModule.provideSyncStateHolder. The module is held
 * as is, and get resolves a RestoreStateStore from its provider on every call, passes it to the
 * module and returns the result through Preconditions3.checkNotNull.
 */
package unnamed;

import ai.sync.calls.calls.sync.RestoreStateStore;

public final class SyncProviderFactory implements TypedProvider<SyncStateHolder> {
  public final ProvidersModule module;

  public final Provider2<RestoreStateStore> syncProvider;

  public SyncProviderFactory(ProvidersModule module,
      Provider2<RestoreStateStore> syncProvider) {
    this.module = module;
    this.syncProvider = syncProvider;
  }

  public static SyncProviderFactory create(ProvidersModule module,
      Provider2<RestoreStateStore> syncProvider) {
    return new SyncProviderFactory(module, syncProvider);
  }

  public static SyncStateHolder newInstance(ProvidersModule module, RestoreStateStore store) {
    return Preconditions3.checkNotNull(module.provideSyncStateHolder(store));
  }

  @Override
  public SyncStateHolder get() {
    return newInstance(module, syncProvider.get());
  }
}
