/*
 * Builds a NotificationRepository from a NotificationDao, a NotificationMapper and an AppDatabase.
 * Each is resolved from its provider on every get and passed to the static provide, which calls
 * the constructor, so every get returns a new repository.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class FeatureProvider implements TypedProvider<NotificationRepository> {
    /**
     * This AppDatabase comes from ai.sync.calls.calls.data, a different class from the AppDatabase
     * that the other database providers here import.
     */
    public final Provider2<AppDatabase> databaseProvider;
    public final Provider2<NotificationDao> repositoryProvider;
    public final Provider2<NotificationMapper> stateProvider;

    public FeatureProvider(Provider2<NotificationDao> repositoryProvider2, Provider2<NotificationMapper> stateProvider2, Provider2<AppDatabase> databaseProvider2) {
        this.repositoryProvider = repositoryProvider2;
        this.stateProvider = stateProvider2;
        this.databaseProvider = databaseProvider2;
    }

    public static FeatureProvider create(Provider2<NotificationDao> repositoryProvider2, Provider2<NotificationMapper> stateProvider2, Provider2<AppDatabase> databaseProvider2) {
        return new FeatureProvider(repositoryProvider2, stateProvider2, databaseProvider2);
    }

    public static NotificationRepository provide(NotificationDao repository, NotificationMapper state, AppDatabase database) {
        return new NotificationRepository(repository, state, database);
    }

    @Override
    public NotificationRepository get() {
        return provide(this.repositoryProvider.get(), this.stateProvider.get(), this.databaseProvider.get());
    }
}
