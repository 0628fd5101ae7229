/*
 * Dagger factory that builds BusinessCardRepository2 from the calls AppDatabase by delegating to
 * DatabaseModule.provideBusinessCardRepository2. get reads the database from the provider on every
 * call and passes the module's result through Preconditions3.checkNotNull. provideInstance does
 * the same work for a database supplied by hand.
 */
package unnamed;

import dagger.internal.Factory;

import ai.sync.calls.calls.data.AppDatabase;

public final class DatabaseRepositoryFactory3 implements Factory<BusinessCardRepository2> {
  public final DatabaseModule module;

  public final Provider2<AppDatabase> databaseProvider;

  public DatabaseRepositoryFactory3(DatabaseModule module,
      Provider2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseRepositoryFactory3 create(DatabaseModule module,
      Provider2<AppDatabase> databaseProvider) {
    return new DatabaseRepositoryFactory3(module, databaseProvider);
  }

  public static BusinessCardRepository2 provideInstance(DatabaseModule module,
      AppDatabase database) {
    return Preconditions3.checkNotNull(module.provideBusinessCardRepository2(database));
  }

  @Override
  public BusinessCardRepository2 get() {
    return provideInstance(module, databaseProvider.get());
  }
}
