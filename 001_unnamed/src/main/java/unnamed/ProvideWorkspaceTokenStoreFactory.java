/*
 * Supplies a WorkspaceTokenStore by resolving the AppDatabase from its provider when get() runs
 * and asking the DatabaseModule to derive the store from it. The static method accepts a database
 * directly and passes the module's result through checkNotNullFromProvides before returning it.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class ProvideWorkspaceTokenStoreFactory implements TypedProvider<WorkspaceTokenStore> {
  public final DatabaseModule module;
  public final Provider2<AppDatabase> databaseProvider;

  public ProvideWorkspaceTokenStoreFactory(DatabaseModule module, Provider2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public WorkspaceTokenStore get() {
    return provideWorkspaceTokenStore(module, databaseProvider.get());
  }

  public static ProvideWorkspaceTokenStoreFactory create(DatabaseModule module, Provider2<AppDatabase> databaseProvider) {
    return new ProvideWorkspaceTokenStoreFactory(module, databaseProvider);
  }

  public static WorkspaceTokenStore provideWorkspaceTokenStore(DatabaseModule instance, AppDatabase database) {
    return Preconditions3.checkNotNullFromProvides(instance.provideWorkspaceTokenStore(database));
  }
}
