/*
 * Creates a new PriceProposalNetworkRepository on every get() from four dependencies: the API, the
 * user session storage, the proposal filter and the mapper. Each is fetched from its own provider
 * at call time. create and newInstance give static access to the same construction.
 */
package unnamed;

public final class PriceProposalNetworkRepositoryFactory implements TypedProvider<PriceProposalNetworkRepository> {
    public final Provider2<PriceProposalApi2> apiProvider;
    public final Provider2<PriceProposalMapper3> mapperProvider;
    public final Provider2<ProposalFilter2> filterProvider;
    public final Provider2<UserSessionStorage> userSessionStorageProvider;

    /**
     * The parameter order here is API, session, filter, mapper, which differs from the order the
     * fields are declared in. Callers must pass the providers in this order.
     */
    public PriceProposalNetworkRepositoryFactory(Provider2<PriceProposalApi2> provider, Provider2<UserSessionStorage> provider2, Provider2<ProposalFilter2> provider3, Provider2<PriceProposalMapper3> provider4) {
        this.apiProvider = provider;
        this.userSessionStorageProvider = provider2;
        this.filterProvider = provider3;
        this.mapperProvider = provider4;
    }

    public static PriceProposalNetworkRepositoryFactory create(Provider2<PriceProposalApi2> provider, Provider2<UserSessionStorage> provider2, Provider2<ProposalFilter2> provider3, Provider2<PriceProposalMapper3> provider4) {
        return new PriceProposalNetworkRepositoryFactory(provider, provider2, provider3, provider4);
    }

    public static PriceProposalNetworkRepository newInstance(PriceProposalApi2 priceProposalApi2, UserSessionStorage userSessionStorage, ProposalFilter2 proposalFilter2, PriceProposalMapper3 priceProposalMapper) {
        return new PriceProposalNetworkRepository(priceProposalApi2, userSessionStorage, proposalFilter2, priceProposalMapper);
    }

    @Override
    public PriceProposalNetworkRepository get() {
        // The values are fetched in constructor order, and each provider is asked once per call.
        return newInstance(this.apiProvider.get(), this.userSessionStorageProvider.get(), this.filterProvider.get(), this.mapperProvider.get());
    }
}
