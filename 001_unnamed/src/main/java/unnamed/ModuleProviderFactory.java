/*
 * Supplies a CallApi by calling module.createCallApi with a ServiceClient fetched from
 * clientProvider. The module is held directly, while the client is resolved on each get().
 */
package unnamed;

public final class ModuleProviderFactory implements TypedProvider<CallApi> {
  public final RetrofitServiceFactory module;

  public final Provider2<ServiceClient> clientProvider;

  public ModuleProviderFactory(RetrofitServiceFactory module,
      Provider2<ServiceClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static ModuleProviderFactory create(RetrofitServiceFactory module,
      Provider2<ServiceClient> clientProvider) {
    return new ModuleProviderFactory(module, clientProvider);
  }

  public static CallApi provideCallApi(RetrofitServiceFactory module, ServiceClient client) {
    // The API passes through Preconditions3.checkNotNullFromProvides before it is returned.
    return Preconditions3.checkNotNullFromProvides(module.createCallApi(client));
  }

  @Override
  public CallApi get() {
    // The client provider is asked again on every call, and the module builds a new API from it
    // each time.
    return provideCallApi(module, clientProvider.get());
  }
}
