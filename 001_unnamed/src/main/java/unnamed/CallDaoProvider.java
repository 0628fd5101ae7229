/*
 * Supplies the PersonalNoteDao2 by asking DatabaseModule to derive it from an AppDatabase. The
 * AppDatabase comes from the wrapped provider on each get call.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class CallDaoProvider implements TypedProvider<PersonalNoteDao2> {
    public final Provider2<AppDatabase> databaseProvider;
    public final DatabaseModule module;

    public static CallDaoProvider create(DatabaseModule databaseModule, Provider2<AppDatabase> provider2) {
        return new CallDaoProvider(databaseModule, provider2);
    }

    public static PersonalNoteDao2 provideDao(DatabaseModule databaseModule, AppDatabase appDatabase) {
        // The DAO comes from the module and is passed through Preconditions3.checkNotNull before
        // it is returned.
        return Preconditions3.checkNotNull(databaseModule.providePersonalNoteDao2(appDatabase));
    }

    public CallDaoProvider(DatabaseModule databaseModule, Provider2<AppDatabase> provider2) {
        this.module = databaseModule;
        this.databaseProvider = provider2;
    }

    @Override
    public PersonalNoteDao2 get() {
        // The database is fetched anew on each call, and the module is asked again for the DAO
        // every time.
        return provideDao(this.module, this.databaseProvider.get());
    }
}
