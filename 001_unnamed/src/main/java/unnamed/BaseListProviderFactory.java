/*
 * Supplies a BaseListProvider by asking a DatabaseModule to build it from an AppDatabase taken
 * from a provider. provideDatabase calls the module's provideContactDao and passes the result
 * through ProvisionChecks.checkNotNullProvided before returning it.
 */
package unnamed;

import ai.sync.calls.stream.migration.database.AppDatabase;

public final class BaseListProviderFactory implements TypedProvider<BaseListProvider> {
  public final DatabaseModule module;

  public final Provider2<AppDatabase> databaseProvider;

  public BaseListProviderFactory(DatabaseModule module, Provider2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BaseListProvider get() {
    // The database provider is asked again on every get; whether the same database comes back
    // depends on that provider.
    return provideDatabase(module, databaseProvider.get());
  }

  public static BaseListProviderFactory create(DatabaseModule module,
      Provider2<AppDatabase> databaseProvider) {
    return new BaseListProviderFactory(module, databaseProvider);
  }

  public static BaseListProvider provideDatabase(DatabaseModule instance, AppDatabase database) {
    return ProvisionChecks.checkNotNullProvided(instance.provideContactDao(database));
  }
}
