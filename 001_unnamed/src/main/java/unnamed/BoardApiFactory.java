/*
 * Supplies a BoardApi by asking the NetworkModule to build one from a Retrofit client taken from
 * the provider on each get call. provide then passes the result through
 * Preconditions3.checkNotNull.
 */
package unnamed;

import retrofit2.Retrofit;

public final class BoardApiFactory implements TypedProvider<BoardApi> {
  public final NetworkModule module;

  public final Provider2<Retrofit> apiClientProvider;

  public BoardApiFactory(NetworkModule module, Provider2<Retrofit> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public BoardApi get() {
    return provide(module, apiClientProvider.get());
  }

  public static BoardApiFactory create(NetworkModule module,
      Provider2<Retrofit> apiClientProvider) {
    return new BoardApiFactory(module, apiClientProvider);
  }

  /**
   * Static form of the same step for a Retrofit instance already in hand.
   */
  public static BoardApi provide(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions3.checkNotNull(instance.provideBoardApi(retrofit));
  }
}
