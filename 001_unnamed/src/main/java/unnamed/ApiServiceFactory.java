/*
 * Supplies an UploadApi2 for injection: get() takes a Retrofit from retrofitProvider and hands it
 * with the module to provideApi, which returns the module's createUploadApi result passed through
 * Preconditions3.checkNotNull.
 */
package unnamed;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements TypedProvider<UploadApi2>
{
    public final RetrofitServiceFactory module;
    public final Provider2<Retrofit> retrofitProvider;

    public ApiServiceFactory(RetrofitServiceFactory module, Provider2<Retrofit> retrofitProvider)
    {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactory create(RetrofitServiceFactory module, Provider2<Retrofit> retrofitProvider)
    {
        return new ApiServiceFactory(module, retrofitProvider);
    }

    /**
     * Callable directly by code that already holds a Retrofit, without going through a provider.
     */
    public static UploadApi2 provideApi(RetrofitServiceFactory module, Retrofit retrofit)
    {
        return Preconditions3.checkNotNull(module.createUploadApi(retrofit));
    }

    @Override
    public UploadApi2 get()
    {
        return provideApi(module, retrofitProvider.get());
    }
}
