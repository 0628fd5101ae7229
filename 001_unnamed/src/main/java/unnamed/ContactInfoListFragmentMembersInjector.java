/*
 * Fills three fields of an already-constructed ContactInfoListFragment: adapter, navigation and
 * rxPermissions. injectMembers resolves one value from each provider and writes it through the
 * matching static helper. The helpers can also be called alone to set a single field.
 */
package unnamed;

public final class ContactInfoListFragmentMembersInjector implements MembersInjector<ContactInfoListFragment> {
    private final Provider2<DiffAdapter> adapterProvider;
    /**
     * Supplies a SendSmsPresenter, which injectNavigation stores in the fragment's field named
     * navigation.
     */
    private final Provider2<SendSmsPresenter> navigationProvider;
    private final Provider2<RxPermissions> rxPermissionsProvider;

    public ContactInfoListFragmentMembersInjector(Provider2<DiffAdapter> adapterProvider, Provider2<SendSmsPresenter> navigationProvider, Provider2<RxPermissions> rxPermissionsProvider) {
        this.adapterProvider = adapterProvider;
        this.navigationProvider = navigationProvider;
        this.rxPermissionsProvider = rxPermissionsProvider;
    }

    /**
     * Overwrites any values already in the three fields; calling it twice replaces them with
     * whatever the providers return the second time.
     */
    @Override
    public void injectMembers(ContactInfoListFragment instance) {
        injectAdapter(instance, adapterProvider.get());
        injectNavigation(instance, navigationProvider.get());
        injectRxPermissions(instance, rxPermissionsProvider.get());
    }

    public static void injectAdapter(ContactInfoListFragment contactInfoListFragment, DiffAdapter diffAdapter) {
        contactInfoListFragment.adapter = diffAdapter;
    }

    public static void injectNavigation(ContactInfoListFragment contactInfoListFragment, SendSmsPresenter sendSmsPresenter) {
        contactInfoListFragment.navigation = sendSmsPresenter;
    }

    public static void injectRxPermissions(ContactInfoListFragment contactInfoListFragment, RxPermissions rxPermissions) {
        contactInfoListFragment.rxPermissions = rxPermissions;
    }
}
