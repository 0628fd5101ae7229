/*
 * Obtains a SelectedPhonesProvider by calling provideSearchDao on the stored DatabaseModule2 with
 * an AppDatabase, passing the result through Preconditions3.checkNotNull. get looks the database
 * up afresh on every call, and the module decides whether the returned object is new.
 */
package unnamed;

import ai.sync.calls.stream.migration.database.AppDatabase;

public final class SettingsProvider implements TypedProvider<SelectedPhonesProvider> {
    public final Provider2<AppDatabase> databaseProvider;
    public final DatabaseModule2 module;

    public SettingsProvider(DatabaseModule2 module2, Provider2<AppDatabase> databaseProvider2) {
        this.module = module2;
        this.databaseProvider = databaseProvider2;
    }

    public static SettingsProvider create(DatabaseModule2 module2, Provider2<AppDatabase> databaseProvider2) {
        return new SettingsProvider(module2, databaseProvider2);
    }

    public static SelectedPhonesProvider provide(DatabaseModule2 instance, AppDatabase database) {
        return Preconditions3.checkNotNull(instance.provideSearchDao(database));
    }

    @Override
    public SelectedPhonesProvider get() {
        return provide(this.module, this.databaseProvider.get());
    }
}
