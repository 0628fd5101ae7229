/*
 * Provider that yields a CollabBoardColumnDao by asking the stored DatabaseModule for one built
 * from the AppDatabase supplied by databaseProvider.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class DaoFactory2 implements TypedProvider<CollabBoardColumnDao> {
  public final DatabaseModule module;
  public final Provider2<AppDatabase> databaseProvider;

  public DaoFactory2(DatabaseModule module, Provider2<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DaoFactory2 create(DatabaseModule module,
      Provider2<AppDatabase> databaseProvider) {
    return new DaoFactory2(module, databaseProvider);
  }

  public static CollabBoardColumnDao provide(DatabaseModule module, AppDatabase database) {
    // The module's result passes through Preconditions3.checkNotNull before it is returned.
    return Preconditions3.checkNotNull(module.provideCollabBoardColumnDao(database));
  }

  @Override // unnamed.TypedProvider
  public CollabBoardColumnDao get() {
    // Fetches the database from its provider on every call, then delegates to provide.
    return provide(module, databaseProvider.get());
  }
}
