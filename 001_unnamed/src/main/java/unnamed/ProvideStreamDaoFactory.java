/*
 * Supplies an EnrichmentProvider by resolving the stream migration AppDatabase when get() runs and
 * passing it to DatabaseModule2.provideUserDao. The static method accepts a database directly and
 * runs the module's result through checkNotNullFromProvides before returning it.
 */
package unnamed;

import ai.sync.calls.stream.migration.database.AppDatabase;

public final class ProvideStreamDaoFactory implements TypedProvider<EnrichmentProvider> {
  public final DatabaseModule2 module;
  public final Provider2<AppDatabase> databaseProvider;

  public ProvideStreamDaoFactory(DatabaseModule2 module, Provider2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EnrichmentProvider get() {
    return provideStreamDao(module, databaseProvider.get());
  }

  public static ProvideStreamDaoFactory create(DatabaseModule2 module, Provider2<AppDatabase> databaseProvider) {
    return new ProvideStreamDaoFactory(module, databaseProvider);
  }

  public static EnrichmentProvider provideStreamDao(DatabaseModule2 instance, AppDatabase database) {
    return Preconditions3.checkNotNullFromProvides(instance.provideUserDao(database));
  }
}
