/*
 * Dagger factory that gets a DisabledLookupKeyProvider from the stream migration AppDatabase, not
 * the calls one, through DatabaseModule2.provideFileDao. get reads the database from its provider
 * on each call and returns the module's result after Preconditions3.checkNotNull. provideInstance
 * does the same with a database passed in.
 */
package unnamed;

import dagger.internal.Factory;

import ai.sync.calls.stream.migration.database.AppDatabase;

public final class StreamMigrationDaoFactory implements Factory<DisabledLookupKeyProvider> {
  public final DatabaseModule2 module;

  public final Provider2<AppDatabase> databaseProvider;

  public StreamMigrationDaoFactory(DatabaseModule2 module,
      Provider2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static StreamMigrationDaoFactory create(DatabaseModule2 module,
      Provider2<AppDatabase> databaseProvider) {
    return new StreamMigrationDaoFactory(module, databaseProvider);
  }

  public static DisabledLookupKeyProvider provideInstance(DatabaseModule2 module,
      AppDatabase database) {
    return Preconditions3.checkNotNull(module.provideFileDao(database));
  }

  @Override
  public DisabledLookupKeyProvider get() {
    return provideInstance(module, databaseProvider.get());
  }
}
