/*
 * Supplies a NotificationDao by asking the DatabaseModule to build one from the AppDatabase the
 * stored provider returns. get() repeats this on every call, and provideRepository passes the
 * module's result through Preconditions3.checkNotNull before returning it.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class CallsRepositoryFactory implements TypedProvider<NotificationDao> {
    public final Provider2<AppDatabase> databaseProvider;
    public final DatabaseModule module;

    public CallsRepositoryFactory(DatabaseModule databaseModule, Provider2<AppDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static CallsRepositoryFactory create(DatabaseModule databaseModule,
            Provider2<AppDatabase> provider) {
        return new CallsRepositoryFactory(databaseModule, provider);
    }

    public static NotificationDao provideRepository(DatabaseModule databaseModule, AppDatabase appDatabase) {
        return Preconditions3.checkNotNull(databaseModule.provideNotificationDao(appDatabase));
    }

    @Override
    public NotificationDao get() {
        return provideRepository(this.module, this.databaseProvider.get());
    }
}
