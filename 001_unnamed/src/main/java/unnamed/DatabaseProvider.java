/*
 * Obtains an AssistantDisableCallerDao by calling provideCallHistoryDao on the stored
 * DatabaseModule2 with an AppDatabase, passing the result through Preconditions3.checkNotNull. get
 * resolves the database and delegates to the static provide.
 */
package unnamed;

import ai.sync.calls.stream.migration.database.AppDatabase;

public final class DatabaseProvider implements TypedProvider<AssistantDisableCallerDao> {
    public final Provider2<AppDatabase> databaseProvider;
    public final DatabaseModule2 module;

    public DatabaseProvider(DatabaseModule2 module2, Provider2<AppDatabase> databaseProvider2) {
        this.module = module2;
        this.databaseProvider = databaseProvider2;
    }

    public static DatabaseProvider create(DatabaseModule2 module2, Provider2<AppDatabase> databaseProvider2) {
        return new DatabaseProvider(module2, databaseProvider2);
    }

    public static AssistantDisableCallerDao provide(DatabaseModule2 instance, AppDatabase database) {
        return Preconditions3.checkNotNull(instance.provideCallHistoryDao(database));
    }

    @Override
    public AssistantDisableCallerDao get() {
        // The database is looked up on every get; this class keeps no DAO between calls.
        return provide(this.module, this.databaseProvider.get());
    }
}
