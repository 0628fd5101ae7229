/*
 * Provider of UploadApi: hands an ApiClient from its provider to the module's createUploadApi and
 * passes the result through ProvisionChecks.checkNotNull.
 */
package unnamed;

public final class UploadApiFactory implements TypedProvider<UploadApi> {
    public final Provider2<ApiClient> provider;
    public final RetrofitServiceFactory module;

    public UploadApiFactory(RetrofitServiceFactory module, Provider2<ApiClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UploadApiFactory create(RetrofitServiceFactory module, Provider2<ApiClient> provider) {
        return new UploadApiFactory(module, provider);
    }

    public static UploadApi provide(RetrofitServiceFactory module, ApiClient apiClient) {
        return ProvisionChecks.checkNotNull(module.createUploadApi(apiClient));
    }

    @Override
    public UploadApi get() {
        // Each call fetches the client again and calls the module again; nothing is cached.
        return provide(this.module, this.provider.get());
    }
}
