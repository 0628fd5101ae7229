/*
 * Supplies Retrofit instances built by RetrofitServiceFactory.createRetrofitV2 from an
 * OkHttpClient. create wires up the providers, and provideApi is the static path that lets a
 * caller pass a client in directly.
 */
package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class NetworkFactory implements TypedProvider<Retrofit> {
  public final RetrofitServiceFactory module;

  public final Provider2<OkHttpClient> clientProvider;

  public NetworkFactory(final RetrofitServiceFactory module,
      final Provider2<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Each call takes an OkHttpClient from clientProvider and builds a new Retrofit through the
    // module.
    return provideApi(module, clientProvider.get());
  }

  public static NetworkFactory create(final RetrofitServiceFactory module,
      final Provider2<OkHttpClient> clientProvider) {
    return new NetworkFactory(module, clientProvider);
  }

  /**
   * The module's result goes through ProvisionChecks.checkNotNull before it is returned, and get
   * uses this same path.
   */
  public static Retrofit provideApi(final RetrofitServiceFactory module, final OkHttpClient client) {
    return ProvisionChecks.checkNotNull(module.createRetrofitV2(client));
  }
}
