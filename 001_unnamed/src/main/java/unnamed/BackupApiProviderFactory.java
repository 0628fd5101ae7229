/*
 * Provider that builds the backup API: on each get call it takes a Retrofit client from its
 * provider and passes it to the module's factory method. create and the static provide method let
 * callers do the same without holding an instance.
 */
package unnamed;

public final class BackupApiProviderFactory implements TypedProvider<BackupApi> {
  public final RetrofitServiceFactory module;

  public final Provider2<RetrofitClient> retrofitClientProvider;

  public BackupApiProviderFactory(RetrofitServiceFactory module,
      Provider2<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public BackupApi get() {
    return provideBackupApi(module, retrofitClientProvider.get());
  }

  public static BackupApiProviderFactory create(RetrofitServiceFactory module,
      Provider2<RetrofitClient> retrofitClientProvider) {
    return new BackupApiProviderFactory(module, retrofitClientProvider);
  }

  public static BackupApi provideBackupApi(RetrofitServiceFactory module, RetrofitClient retrofitClient) {
    // A null from the module fails ProvisionChecks instead of being passed on.
    return ProvisionChecks.checkNotNull(module.createBackupApi(retrofitClient));
  }
}
