/*
 * Supplies a ReminderRepository from DatabaseModule.provideReminderRepository, fetching the
 * AppDatabase from its provider on every get and keeping no result between calls.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class DaoFactory implements TypedProvider<ReminderRepository> {

    public final DatabaseModule module;
    public final Provider2<AppDatabase> databaseProvider;

    public DaoFactory(DatabaseModule module, Provider2<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DaoFactory create(DatabaseModule module, Provider2<AppDatabase> databaseProvider) {
        return new DaoFactory(module, databaseProvider);
    }

    /**
     * Static, so the same construction runs with or without a factory instance; the module's
     * result goes through Preconditions3.checkNotNull before it is returned.
     */
    public static ReminderRepository provideDao(DatabaseModule module, AppDatabase database) {
        return Preconditions3.checkNotNull(module.provideReminderRepository(database));
    }

    @Override
    public ReminderRepository get() {
        return provideDao(module, databaseProvider.get());
    }
}
