/*
 * Produces AuthTokenProvider values from DependencyModule.provideUserInfo. Each get call feeds it
 * the UserSessionStorage from tokenStoreProvider and passes the result through
 * Preconditions3.checkNotNull.
 */
package unnamed;

public final class RepositoryFactory4 implements TypedProvider<AuthTokenProvider> {
  public final DependencyModule module;

  public final Provider2<UserSessionStorage> tokenStoreProvider;

  public RepositoryFactory4(DependencyModule module,
      Provider2<UserSessionStorage> tokenStoreProvider) {
    this.module = module;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static RepositoryFactory4 create(DependencyModule module,
      Provider2<UserSessionStorage> tokenStoreProvider) {
    return new RepositoryFactory4(module, tokenStoreProvider);
  }

  public static AuthTokenProvider provideInstance(DependencyModule module,
      UserSessionStorage tokenStore) {
    return Preconditions3.checkNotNull(module.provideUserInfo(tokenStore));
  }

  @Override
  public AuthTokenProvider get() {
    // The storage is fetched anew on every call rather than held in a field.
    return provideInstance(module, tokenStoreProvider.get());
  }
}
