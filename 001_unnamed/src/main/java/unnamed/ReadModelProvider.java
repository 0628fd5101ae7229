/*
 * Obtains a ContactNumbersRepository by calling provideProfileDao on the stored DatabaseModule2
 * with an AppDatabase, and passes it through Preconditions3.checkNotNull. get resolves the
 * database on every call, so the module is asked again each time.
 */
package unnamed;

import ai.sync.calls.stream.migration.database.AppDatabase;

public final class ReadModelProvider implements TypedProvider<ContactNumbersRepository> {
    public final Provider2<AppDatabase> databaseProvider;
    public final DatabaseModule2 module;

    public ReadModelProvider(DatabaseModule2 module2, Provider2<AppDatabase> databaseProvider2) {
        this.module = module2;
        this.databaseProvider = databaseProvider2;
    }

    public static ReadModelProvider create(DatabaseModule2 module2, Provider2<AppDatabase> databaseProvider2) {
        return new ReadModelProvider(module2, databaseProvider2);
    }

    public static ContactNumbersRepository provide(DatabaseModule2 instance, AppDatabase database) {
        return Preconditions3.checkNotNull(instance.provideProfileDao(database));
    }

    @Override
    public ContactNumbersRepository get() {
        return provide(this.module, this.databaseProvider.get());
    }
}
