package unnamed;

/**
 * Builds a new ContactNetworkRepository on every get(), and no instance is cached here. Any
 * sharing has to come from whoever holds this factory.
 */
public final class ContactNetworkRepositoryFactory implements TypedProvider<ContactNetworkRepository> {
  public final Provider2<ContactApi> contactApiProvider;

  public final Provider2<UserSessionStorage> userSessionStorageProvider;

  public final Provider2<ContactListMapper> contactListMapperProvider;

  public final Provider2<ContactSyncSettings> syncSettingsProvider;

  public final Provider2<NetworkRequestExecutor> requestExecutorProvider;

  public ContactNetworkRepositoryFactory(Provider2<ContactApi> contactApiProvider,
      Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<ContactListMapper> contactListMapperProvider,
      Provider2<ContactSyncSettings> syncSettingsProvider,
      Provider2<NetworkRequestExecutor> requestExecutorProvider) {
    this.contactApiProvider = contactApiProvider;
    this.userSessionStorageProvider = userSessionStorageProvider;
    this.contactListMapperProvider = contactListMapperProvider;
    this.syncSettingsProvider = syncSettingsProvider;
    this.requestExecutorProvider = requestExecutorProvider;
  }

  /**
   * Only stores the five providers; none of them is called until get().
   */
  public static ContactNetworkRepositoryFactory create(Provider2<ContactApi> contactApiProvider,
      Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<ContactListMapper> contactListMapperProvider,
      Provider2<ContactSyncSettings> syncSettingsProvider,
      Provider2<NetworkRequestExecutor> requestExecutorProvider) {
    return new ContactNetworkRepositoryFactory(contactApiProvider, userSessionStorageProvider,
        contactListMapperProvider, syncSettingsProvider, requestExecutorProvider);
  }

  /**
   * Argument order must match the ContactNetworkRepository constructor. The five types are all
   * distinct, so swapping two fails to compile rather than mixing values.
   */
  public static ContactNetworkRepository provide(ContactApi contactApi, UserSessionStorage userSessionStorage,
      ContactListMapper contactListMapper, ContactSyncSettings syncSettings,
      NetworkRequestExecutor requestExecutor) {
    return new ContactNetworkRepository(contactApi, userSessionStorage, contactListMapper, syncSettings,
        requestExecutor);
  }

  @Override
  public ContactNetworkRepository get() {
    // The providers are called left to right in the order listed, once each per get().
    return provide(contactApiProvider.get(), userSessionStorageProvider.get(), contactListMapperProvider.get(),
        syncSettingsProvider.get(), requestExecutorProvider.get());
  }
}
