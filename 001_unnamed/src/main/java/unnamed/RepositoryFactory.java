/*
 * Supplies a TagBoardApi by taking a Retrofit from retrofitProvider on each get and having
 * RetrofitServiceFactory.createTagBoardApi build the API from it. ProvisionChecks.checkNotNull is
 * applied to the result.
 */
package unnamed;

import retrofit2.Retrofit;

public final class RepositoryFactory implements TypedProvider<TagBoardApi> {
  public final RetrofitServiceFactory module;

  public final Provider2<Retrofit> retrofitProvider;

  public RepositoryFactory(final RetrofitServiceFactory module,
      final Provider2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TagBoardApi get() {
    return provideRepository(module, retrofitProvider.get());
  }

  public static RepositoryFactory create(final RetrofitServiceFactory module,
      final Provider2<Retrofit> retrofitProvider) {
    return new RepositoryFactory(module, retrofitProvider);
  }

  /**
   * Static form for a caller that already holds a Retrofit; get calls it after reading the
   * provider.
   */
  public static TagBoardApi provideRepository(final RetrofitServiceFactory module,
      final Retrofit retrofit) {
    return ProvisionChecks.checkNotNull(module.createTagBoardApi(retrofit));
  }
}
