/*
 * Supplies a ContactAddressDao on each get() by handing the AppDatabase from the stored provider
 * to DatabaseModule2.provideNotificationDao. The result is then passed through
 * Preconditions3.checkNotNull. The static create and provideRepository methods let callers build
 * the factory or run the same step directly.
 */
package unnamed;

import ai.sync.calls.stream.migration.database.AppDatabase;

public final class DatabaseRepositoryFactory implements TypedProvider<ContactAddressDao> {
    public final Provider2<AppDatabase> databaseProvider;
    public final DatabaseModule2 module;

    public DatabaseRepositoryFactory(DatabaseModule2 module, Provider2<AppDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    public static DatabaseRepositoryFactory create(DatabaseModule2 module,
            Provider2<AppDatabase> provider) {
        return new DatabaseRepositoryFactory(module, provider);
    }

    public static ContactAddressDao provideRepository(DatabaseModule2 module, AppDatabase appDatabase) {
        return Preconditions3.checkNotNull(module.provideNotificationDao(appDatabase));
    }

    @Override
    public ContactAddressDao get() {
        return provideRepository(module, databaseProvider.get());
    }
}
