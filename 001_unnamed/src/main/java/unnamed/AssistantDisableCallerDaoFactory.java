/*
 * Supplies an AssistantDisableCallerDao2 by asking the database module to derive it from an
 * AppDatabase taken from a provider. The result is passed through Preconditions3.checkNotNull
 * before it is returned.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class AssistantDisableCallerDaoFactory implements TypedProvider<AssistantDisableCallerDao2> {
  public final DatabaseModule module;

  public final Provider2<AppDatabase> appDatabaseProvider;

  public AssistantDisableCallerDaoFactory(DatabaseModule module, Provider2<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static AssistantDisableCallerDaoFactory create(DatabaseModule module,
      Provider2<AppDatabase> appDatabaseProvider) {
    return new AssistantDisableCallerDaoFactory(module, appDatabaseProvider);
  }

  public static AssistantDisableCallerDao2 provideDao(DatabaseModule module, AppDatabase appDatabase) {
    return Preconditions3.checkNotNull(module.provideAssistantDisableCallerDao(appDatabase));
  }

  @Override
  public AssistantDisableCallerDao2 get() {
    // The database provider is queried on every get, and the module is called again each time;
    // this factory keeps no cached result.
    return provideDao(module, appDatabaseProvider.get());
  }
}
