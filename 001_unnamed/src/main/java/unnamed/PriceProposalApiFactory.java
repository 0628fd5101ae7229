/*
 * Dagger-style provider of PriceProposalApi2. get takes a RetrofitClient from its provider and
 * asks the RetrofitServiceFactory module to create the API. provide passes the result through
 * Preconditions3.checkNotNull. The module is held directly, while the client is fetched from its
 * provider on each get.
 */
package unnamed;

public final class PriceProposalApiFactory implements TypedProvider<PriceProposalApi2> {
    public final RetrofitServiceFactory module;

    public final Provider2<RetrofitClient> provider;

    public PriceProposalApiFactory(RetrofitServiceFactory module, Provider2<RetrofitClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public PriceProposalApi2 get() {
        return provide(module, provider.get());
    }

    public static PriceProposalApiFactory create(RetrofitServiceFactory module, Provider2<RetrofitClient> provider) {
        return new PriceProposalApiFactory(module, provider);
    }

    public static PriceProposalApi2 provide(RetrofitServiceFactory instance, RetrofitClient retrofit) {
        return Preconditions3.checkNotNull(instance.createPriceProposalApi(retrofit));
    }
}
