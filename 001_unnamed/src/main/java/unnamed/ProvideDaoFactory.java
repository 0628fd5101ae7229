/*
 * Supplies a BusinessCardMessageDao by resolving the AppDatabase from its provider on each get()
 * call and asking the DatabaseModule for the DAO. provideDao lets callers pass a database
 * directly. Both paths pass the module's result through checkNotNullFromProvides.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class ProvideDaoFactory implements TypedProvider<BusinessCardMessageDao> {
  public final DatabaseModule module;
  public final Provider2<AppDatabase> databaseProvider;

  public ProvideDaoFactory(DatabaseModule module, Provider2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BusinessCardMessageDao get() {
    return provideDao(module, databaseProvider.get());
  }

  public static ProvideDaoFactory create(DatabaseModule module, Provider2<AppDatabase> databaseProvider) {
    return new ProvideDaoFactory(module, databaseProvider);
  }

  public static BusinessCardMessageDao provideDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions3.checkNotNullFromProvides(instance.provideBusinessCardMessageDao(database));
  }
}
