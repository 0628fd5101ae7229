package unnamed;

/**
 * Field setters for ContactInfoListFragment. Each one assigns a single package-visible field
 * directly, with no null check.
 */
public final class ContactInfoListFragmentMembersInjector implements MembersInjector<ContactInfoListFragment> {
    public static void injectAdapter(ContactInfoListFragment contactInfoListFragment, DiffAdapter diffAdapter) {
        contactInfoListFragment.adapter = diffAdapter;
    }

    /**
     * The navigation field receives a SendSmsPresenter.
     */
    public static void injectNavigation(ContactInfoListFragment contactInfoListFragment, SendSmsPresenter sendSmsPresenter) {
        contactInfoListFragment.navigation = sendSmsPresenter;
    }

    public static void injectRxPermissions(ContactInfoListFragment contactInfoListFragment, RxPermissions rxPermissions) {
        contactInfoListFragment.rxPermissions = rxPermissions;
    }
}
