/*
 * Builds a new PriceProposalRepositoryImpl on every get() from five dependencies, each fetched
 * from its own provider at call time. They are the price proposal DAO, the app database, the
 * contacts repository, a team member mapper and a contact sync mapper. Nothing is cached, so two
 * calls yield two separate repositories even when the providers return the same objects. create
 * and newInstance offer the same steps statically.
 */
package unnamed;

import ai.sync.calls.calls.data.AppDatabase;

public final class SessionRepositoryFactory implements TypedProvider<PriceProposalRepositoryImpl> {
    public final Provider2<AppDatabase> databaseProvider;
    public final Provider2<TeamMemberMapper> teamMemberMapperProvider;
    public final Provider2<ContactSyncMapper2> contactSyncMapperProvider;
    public final Provider2<ContactsRepository> contactsRepositoryProvider;
    public final Provider2<PriceProposalDao> priceProposalDaoProvider;

    /**
     * The constructor order is DAO, database, contacts repository, team member mapper, then
     * contact sync mapper, which differs from the order the fields are declared in. create and
     * newInstance use this same order.
     */
    public SessionRepositoryFactory(Provider2<PriceProposalDao> provider, Provider2<AppDatabase> provider2, Provider2<ContactsRepository> provider3, Provider2<TeamMemberMapper> provider4, Provider2<ContactSyncMapper2> provider5) {
        this.priceProposalDaoProvider = provider;
        this.databaseProvider = provider2;
        this.contactsRepositoryProvider = provider3;
        this.teamMemberMapperProvider = provider4;
        this.contactSyncMapperProvider = provider5;
    }

    public static SessionRepositoryFactory create(Provider2<PriceProposalDao> provider, Provider2<AppDatabase> provider2, Provider2<ContactsRepository> provider3, Provider2<TeamMemberMapper> provider4, Provider2<ContactSyncMapper2> provider5) {
        return new SessionRepositoryFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static PriceProposalRepositoryImpl newInstance(PriceProposalDao priceProposalDao, AppDatabase appDatabase, ContactsRepository contactsRepository, TeamMemberMapper teamMemberMapper, ContactSyncMapper2 contactSyncMapper2) {
        return new PriceProposalRepositoryImpl(priceProposalDao, appDatabase, contactsRepository, teamMemberMapper, contactSyncMapper2);
    }

    @Override // unnamed.TypedProvider
    public PriceProposalRepositoryImpl get() {
        return newInstance(this.priceProposalDaoProvider.get(), this.databaseProvider.get(), this.contactsRepositoryProvider.get(), this.teamMemberMapperProvider.get(), this.contactSyncMapperProvider.get());
    }
}
