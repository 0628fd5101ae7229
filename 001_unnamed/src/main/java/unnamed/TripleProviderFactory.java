/*
 * Provider that builds a new ContactLinksViewModel2 from ContactLinkChanges, a
 * PriceProposalRepository2 and a ProposalMapper4. Each get resolves the three providers in that
 * order and constructs the view model through newInstance, which callers may also use directly
 * with ready values.
 */
package unnamed;

public final class TripleProviderFactory implements TypedProvider<ContactLinksViewModel2> {
    public final Provider2<ContactLinkChanges> firstProvider;
    public final Provider2<PriceProposalRepository2> secondProvider;
    public final Provider2<ProposalMapper4> thirdProvider;

    public TripleProviderFactory(Provider2<ContactLinkChanges> contactLinkChanges, Provider2<PriceProposalRepository2> priceProposalRepository, Provider2<ProposalMapper4> proposalMapper) {
        this.firstProvider = contactLinkChanges;
        this.secondProvider = priceProposalRepository;
        this.thirdProvider = proposalMapper;
    }

    @Override
    public ContactLinksViewModel2 get() {
        // The result is never cached; each call returns a new view model.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static ContactLinksViewModel2 newInstance(ContactLinkChanges contactLinkChanges, PriceProposalRepository2 priceProposalRepository, ProposalMapper4 proposalMapper) {
        return new ContactLinksViewModel2(contactLinkChanges, priceProposalRepository, proposalMapper);
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static TripleProviderFactory create(Provider2<ContactLinkChanges> contactLinkChanges, Provider2<PriceProposalRepository2> priceProposalRepository, Provider2<ProposalMapper4> proposalMapper) {
        return new TripleProviderFactory(contactLinkChanges, priceProposalRepository, proposalMapper);
    }
}
