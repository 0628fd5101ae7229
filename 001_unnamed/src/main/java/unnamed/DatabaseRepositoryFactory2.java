/*
 * Supplies a ContactNoteDao2 from DatabaseModule.provideContactNoteDao2, resolving the AppDatabase
 * provider anew on each get; the factory itself keeps no result between calls.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class DatabaseRepositoryFactory2 implements TypedProvider<ContactNoteDao2> {

    public final DatabaseModule module;
    public final Provider2<AppDatabase> databaseProvider;

    public DatabaseRepositoryFactory2(DatabaseModule module, Provider2<AppDatabase> databaseProvider) {

        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Only wraps the two arguments in a new factory; nothing is resolved until get runs.
     */
    public static DatabaseRepositoryFactory2 create(DatabaseModule module, Provider2<AppDatabase> databaseProvider) {
        return new DatabaseRepositoryFactory2(module, databaseProvider);
    }

    public static ContactNoteDao2 provideRepository(DatabaseModule module, AppDatabase database) {
        // Whatever provideContactNoteDao2 returns passes through Preconditions3.checkNotNull before being
        // handed out.
        return Preconditions3.checkNotNull(module.provideContactNoteDao2(database));
    }

    /**
     * Each call asks databaseProvider for a database first and then delegates to
     * provideRepository.
     */
    @Override
    public ContactNoteDao2 get() {
        return provideRepository(module, databaseProvider.get());
    }
}
