/*
 * Provider that builds the contact API: on each get call it takes a Retrofit client from its
 * provider and passes it to the module's factory method. create and the static provide method let
 * callers do the same without holding an instance.
 */
package unnamed;

public final class ContactApiProviderFactory implements TypedProvider<ContactApi> {
  public final RetrofitServiceFactory module;

  public final Provider2<RetrofitClient> retrofitClientProvider;

  public ContactApiProviderFactory(RetrofitServiceFactory module,
      Provider2<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public ContactApi get() {
    return provideContactApi(module, retrofitClientProvider.get());
  }

  public static ContactApiProviderFactory create(RetrofitServiceFactory module,
      Provider2<RetrofitClient> retrofitClientProvider) {
    return new ContactApiProviderFactory(module, retrofitClientProvider);
  }

  public static ContactApi provideContactApi(RetrofitServiceFactory module, RetrofitClient retrofitClient) {
    // A null from the module fails ProvisionChecks instead of being passed on.
    return ProvisionChecks.checkNotNull(module.createContactApi(retrofitClient));
  }
}
