/*
 * Supplies a ContactNumberDao by asking the database module to derive it from an AppDatabase
 * obtained from a provider. The result is passed through Preconditions3.checkNotNull.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class ContactNumberDaoFactory implements TypedProvider<ContactNumberDao> {
  public final DatabaseModule module;

  public final Provider2<AppDatabase> appDatabaseProvider;

  public ContactNumberDaoFactory(DatabaseModule module, Provider2<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static ContactNumberDaoFactory create(DatabaseModule module,
      Provider2<AppDatabase> appDatabaseProvider) {
    return new ContactNumberDaoFactory(module, appDatabaseProvider);
  }

  public static ContactNumberDao provideDao(DatabaseModule module, AppDatabase appDatabase) {
    return Preconditions3.checkNotNull(module.provideContactNumberDao(appDatabase));
  }

  @Override
  public ContactNumberDao get() {
    // Each get calls the module again with whatever database the provider returns at that moment.
    return provideDao(module, appDatabaseProvider.get());
  }
}
