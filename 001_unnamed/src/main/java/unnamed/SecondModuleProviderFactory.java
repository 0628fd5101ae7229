/*
 * Supplies an AuxiliaryApi by calling module.createAuxiliaryApi with a ServiceClient fetched from
 * clientProvider. The module is held directly, while the client is resolved on each get().
 */
package unnamed;

public final class SecondModuleProviderFactory implements TypedProvider<AuxiliaryApi> {
  public final RetrofitServiceFactory module;

  public final Provider2<ServiceClient> clientProvider;

  public SecondModuleProviderFactory(RetrofitServiceFactory module,
      Provider2<ServiceClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static SecondModuleProviderFactory create(RetrofitServiceFactory module,
      Provider2<ServiceClient> clientProvider) {
    return new SecondModuleProviderFactory(module, clientProvider);
  }

  public static AuxiliaryApi provideAuxiliaryApi(RetrofitServiceFactory module, ServiceClient client) {
    // The API passes through Preconditions3.checkNotNullFromProvides before it is returned.
    return Preconditions3.checkNotNullFromProvides(module.createAuxiliaryApi(client));
  }

  @Override
  public AuxiliaryApi get() {
    // Each call fetches the client again and asks the module for an API built from it.
    return provideAuxiliaryApi(module, clientProvider.get());
  }
}
