/*
 * Builds a new NotificationsViewModel on every get() from a NotificationRepository and a
 * UserSessionStorage. Each of these is fetched from its stored provider at call time. create and
 * newInstance expose the same two steps statically, for callers that hold either the providers or
 * the values.
 */
package unnamed;

public final class NotificationsViewModelFactory implements TypedProvider<NotificationsViewModel> {
    public final Provider2<NotificationRepository> firstProvider;
    public final Provider2<UserSessionStorage> secondProvider;

    public NotificationsViewModelFactory(Provider2<NotificationRepository> provider, Provider2<UserSessionStorage> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static NotificationsViewModelFactory create(Provider2<NotificationRepository> provider, Provider2<UserSessionStorage> provider2) {
        return new NotificationsViewModelFactory(provider, provider2);
    }

    public static NotificationsViewModel newInstance(NotificationRepository notificationRepository, UserSessionStorage userSessionStorage) {
        return new NotificationsViewModel(notificationRepository, userSessionStorage);
    }

    @Override // unnamed.TypedProvider
    public NotificationsViewModel get() {
        // The providers are queried in constructor order, repository first.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
