/*
 * Builds a NotificationSyncRepository from a notification repository, a mapper and a factory, each
 * held as a provider. The constructor only stores the providers. get() resolves all three and
 * passes them to newNotificationSyncRepository, which calls the repository constructor. create is
 * a static shortcut to the factory constructor.
 */
package unnamed;

public final class NotificationSyncRepositoryFactory implements TypedProvider<NotificationSyncRepository> {
  public final Provider2<NotificationRepository> notificationRepositoryProvider;

  public final Provider2<NotificationMapper> notificationMapperProvider;

  public final Provider2<NotificationFactory> notificationFactoryProvider;

  public NotificationSyncRepositoryFactory(Provider2<NotificationRepository> notificationRepositoryProvider,
      Provider2<NotificationMapper> notificationMapperProvider, Provider2<NotificationFactory> notificationFactoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.notificationMapperProvider = notificationMapperProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
  }

  @Override
  public NotificationSyncRepository get() {
    // Each call constructs a new repository object, so callers that need one shared instance must
    // keep it themselves.
    return newNotificationSyncRepository(notificationRepositoryProvider.get(), notificationMapperProvider.get(), notificationFactoryProvider.get());
  }

  public static NotificationSyncRepositoryFactory create(Provider2<NotificationRepository> notificationRepositoryProvider,
      Provider2<NotificationMapper> notificationMapperProvider, Provider2<NotificationFactory> notificationFactoryProvider) {
    // Same argument order as the constructor; no provider is called here.
    return new NotificationSyncRepositoryFactory(notificationRepositoryProvider, notificationMapperProvider, notificationFactoryProvider);
  }

  /**
   * Usable without providers when the dependencies are already at hand; the arguments reach the
   * constructor in the same order.
   */
  public static NotificationSyncRepository newNotificationSyncRepository(
      NotificationRepository notificationRepository, NotificationMapper notificationMapper,
      NotificationFactory notificationFactory) {
    return new NotificationSyncRepository(notificationRepository, notificationMapper, notificationFactory);
  }
}
