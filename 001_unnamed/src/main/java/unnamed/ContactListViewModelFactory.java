/*
 * Creates a ContactListViewModel from one ContactRepository4 provider, resolving it on each get()
 * call; newInstance is the bare constructor call for a repository already in hand.
 */
package unnamed;

public final class ContactListViewModelFactory implements TypedProvider<ContactListViewModel> {
    public final Provider2<ContactRepository4> provider;

    public ContactListViewModelFactory(final Provider2<ContactRepository4> provider) {
        this.provider = provider;
    }

    public static ContactListViewModelFactory create(final Provider2<ContactRepository4> provider) {
        return new ContactListViewModelFactory(provider);
    }

    public static ContactListViewModel newInstance(final ContactRepository4 contactRepository4) {
        return new ContactListViewModel(contactRepository4);
    }

    @Override
    public ContactListViewModel get() {
        // No caching happens here: each call returns a new ContactListViewModel.
        return newInstance(provider.get());
    }
}
