/*
 * Supplies a Retrofit for injection: get() pulls an OkHttpClient from the injected provider and
 * passes it with the module to provideHttpClient, which returns the module's createRetrofitV1Plain
 * result passed through Preconditions3.checkNotNull.
 */
package unnamed;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class ApiClientFactory implements TypedProvider<Retrofit>
{
    public final RetrofitServiceFactory module;
    public final Provider2<OkHttpClient> clientProvider;

    public ApiClientFactory(RetrofitServiceFactory module, Provider2<OkHttpClient> clientProvider)
    {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static ApiClientFactory create(RetrofitServiceFactory module, Provider2<OkHttpClient> clientProvider)
    {
        return new ApiClientFactory(module, clientProvider);
    }

    public static Retrofit provideHttpClient(RetrofitServiceFactory module, OkHttpClient client)
    {
        return Preconditions3.checkNotNull(module.createRetrofitV1Plain(client));
    }

    @Override
    public Retrofit get()
    {
        // clientProvider.get() runs on every call, so whether the client is shared is up to that
        // provider.
        return provideHttpClient(module, clientProvider.get());
    }
}
