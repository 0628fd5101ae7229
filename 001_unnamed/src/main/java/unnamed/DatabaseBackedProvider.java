/*
 * Supplies the ContactAddressDao by asking DatabaseModule to derive it from an AppDatabase. The
 * database is resolved through the wrapped provider whenever get runs.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class DatabaseBackedProvider implements TypedProvider<ContactAddressDao> {
    public final Provider2<AppDatabase> databaseProvider;
    public final DatabaseModule module;

    public DatabaseBackedProvider(DatabaseModule databaseModule, Provider2<AppDatabase> provider2) {
        this.module = databaseModule;
        this.databaseProvider = provider2;
    }

    public static DatabaseBackedProvider create(DatabaseModule databaseModule, Provider2<AppDatabase> provider2) {
        return new DatabaseBackedProvider(databaseModule, provider2);
    }

    /**
     * The method name says repository, but it returns the module's ContactAddressDao, passed
     * through Preconditions3.checkNotNull.
     */
    public static ContactAddressDao provideRepository(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Preconditions3.checkNotNull(databaseModule.provideContactAddressDao(appDatabase));
    }

    @Override
    public ContactAddressDao get() {
        // Both the database lookup and the module call repeat on every get call.
        return provideRepository(this.module, this.databaseProvider.get());
    }
}
