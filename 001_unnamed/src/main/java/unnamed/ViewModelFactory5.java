/*
 * Builds a ContactMerger around a ContactDao: get resolves the DAO from its provider on every call
 * and passes it to the static provide, which constructs the merger.
 */
package unnamed;

public final class ViewModelFactory5 implements TypedProvider<ContactMerger> {
    public final Provider2<ContactDao> contactDaoProvider;

    public ViewModelFactory5(Provider2<ContactDao> contactDaoProvider) {
        this.contactDaoProvider = contactDaoProvider;
    }

    @Override
    public ContactMerger get() {
        return provide(contactDaoProvider.get());
    }

    public static ViewModelFactory5 create(Provider2<ContactDao> contactDaoProvider) {
        return new ViewModelFactory5(contactDaoProvider);
    }

    public static ContactMerger provide(ContactDao contactDao) {
        return new ContactMerger(contactDao);
    }
}
