/*
 * Builds a ContactNetworkRepository from five dependencies held as providers. On each call, get()
 * resolves every provider in constructor order and passes the values to provide, which constructs
 * a new repository each time. Nothing is cached here, so any sharing must come from the providers
 * or from whoever holds this factory. The static create mirrors the constructor, and provide can
 * be called directly when the five values are already at hand.
 */
package unnamed;

public final class ContactNetworkRepositoryFactory implements TypedProvider<ContactNetworkRepository> {
  public final Provider2<ContactApi> contactApiProvider;

  public final Provider2<UserSessionStorage> userSessionStorageProvider;

  public final Provider2<ContactListMapper> contactListMapperProvider;

  public final Provider2<UpdateContactCallerInfoUseCase> updateCallerInfoUseCaseProvider;

  public final Provider2<RemoveRelatedContactEntitiesUseCase> removeRelatedUseCaseProvider;

  public ContactNetworkRepositoryFactory(Provider2<ContactApi> contactApiProvider,
      Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<ContactListMapper> contactListMapperProvider,
      Provider2<UpdateContactCallerInfoUseCase> updateCallerInfoUseCaseProvider,
      Provider2<RemoveRelatedContactEntitiesUseCase> removeRelatedUseCaseProvider) {
    this.contactApiProvider = contactApiProvider;
    this.userSessionStorageProvider = userSessionStorageProvider;
    this.contactListMapperProvider = contactListMapperProvider;
    this.updateCallerInfoUseCaseProvider = updateCallerInfoUseCaseProvider;
    this.removeRelatedUseCaseProvider = removeRelatedUseCaseProvider;
  }

  public static ContactNetworkRepositoryFactory create(Provider2<ContactApi> contactApiProvider,
      Provider2<UserSessionStorage> userSessionStorageProvider,
      Provider2<ContactListMapper> contactListMapperProvider,
      Provider2<UpdateContactCallerInfoUseCase> updateCallerInfoUseCaseProvider,
      Provider2<RemoveRelatedContactEntitiesUseCase> removeRelatedUseCaseProvider) {
    return new ContactNetworkRepositoryFactory(contactApiProvider, userSessionStorageProvider,
        contactListMapperProvider, updateCallerInfoUseCaseProvider, removeRelatedUseCaseProvider);
  }

  /**
   * The argument order must match ContactNetworkRepository's constructor: api, session storage,
   * list mapper, caller-info use case, then the related-entities removal use case.
   */
  public static ContactNetworkRepository provide(ContactApi contactApi, UserSessionStorage userSessionStorage,
      ContactListMapper contactListMapper, UpdateContactCallerInfoUseCase updateCallerInfoUseCase,
      RemoveRelatedContactEntitiesUseCase removeRelatedUseCase) {
    return new ContactNetworkRepository(contactApi, userSessionStorage, contactListMapper, updateCallerInfoUseCase,
        removeRelatedUseCase);
  }

  @Override
  public ContactNetworkRepository get() {
    // A provider that throws stops the build before the repository is created, and the providers
    // after it in this list are not called.
    return provide(contactApiProvider.get(), userSessionStorageProvider.get(), contactListMapperProvider.get(),
        updateCallerInfoUseCaseProvider.get(), removeRelatedUseCaseProvider.get());
  }
}
