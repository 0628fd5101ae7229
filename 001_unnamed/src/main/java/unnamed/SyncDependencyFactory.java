/*
 * Factory that builds a PriceProposalMapper from a phone number helper, a contacts repository and
 * a display formatter, each taken from its own provider. create wraps the three providers, and get
 * resolves them in order and passes the results to newInstance.
 */
package unnamed;

public final class SyncDependencyFactory implements TypedProvider<PriceProposalMapper> {
    public final Provider2<PhoneNumberHelper> firstProvider;
    public final Provider2<ContactsRepository> secondProvider;
    public final Provider2<ContactDisplayFormatter> thirdProvider;

    public SyncDependencyFactory(Provider2<PhoneNumberHelper> firstProvider, Provider2<ContactsRepository> secondProvider, Provider2<ContactDisplayFormatter> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static SyncDependencyFactory create(Provider2<PhoneNumberHelper> firstProvider, Provider2<ContactsRepository> secondProvider, Provider2<ContactDisplayFormatter> thirdProvider) {
        return new SyncDependencyFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static PriceProposalMapper newInstance(PhoneNumberHelper phoneNumberHelper, ContactsRepository contactsRepository, ContactDisplayFormatter contactDisplayFormatter) {
        return new PriceProposalMapper(phoneNumberHelper, contactsRepository, contactDisplayFormatter);
    }

    @Override
    public PriceProposalMapper get() {
        // Every call asks all three providers again and builds a new mapper; no instance is kept
        // between calls.
        return newInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
