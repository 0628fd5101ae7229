/*
 * Builds a ContactLinksViewModel from five dependencies, each drawn from its own provider. create
 * and the constructor only store the providers, and nothing is resolved until get. get reads every
 * provider once and hands the values to newInstance, which calls the view model constructor
 * directly. Each get therefore yields a new view model.
 */
package unnamed;

public final class ContactLinksViewModelFactory implements TypedProvider<ContactLinksViewModel> {
  public final Provider2<ContactRepository4> contactRepositoryProvider;

  public final Provider2<SmsPresenter> smsPresenterProvider;

  public final Provider2<ContactLinkChanges> contactLinkChangesProvider;

  public final Provider2<PermissionsStore> permissionsStoreProvider;

  public final Provider2<CallInfoArgs> callInfoArgsProvider;

  /**
   * Stores the providers without resolving them, so building the factory creates no dependency.
   */
  public ContactLinksViewModelFactory(Provider2<ContactRepository4> contactRepositoryProvider,
      Provider2<SmsPresenter> smsPresenterProvider, Provider2<ContactLinkChanges> contactLinkChangesProvider,
      Provider2<PermissionsStore> permissionsStoreProvider, Provider2<CallInfoArgs> callInfoArgsProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.smsPresenterProvider = smsPresenterProvider;
    this.contactLinkChangesProvider = contactLinkChangesProvider;
    this.permissionsStoreProvider = permissionsStoreProvider;
    this.callInfoArgsProvider = callInfoArgsProvider;
  }

  public static ContactLinksViewModelFactory create(Provider2<ContactRepository4> contactRepositoryProvider,
      Provider2<SmsPresenter> smsPresenterProvider, Provider2<ContactLinkChanges> contactLinkChangesProvider,
      Provider2<PermissionsStore> permissionsStoreProvider, Provider2<CallInfoArgs> callInfoArgsProvider) {
    return new ContactLinksViewModelFactory(contactRepositoryProvider, smsPresenterProvider,
        contactLinkChangesProvider, permissionsStoreProvider, callInfoArgsProvider);
  }

  /**
   * Usable without providers when the caller already holds all five values. Arguments go to the
   * constructor unchanged and unchecked.
   */
  public static ContactLinksViewModel newInstance(ContactRepository4 contactRepository, SmsPresenter smsPresenter,
      ContactLinkChanges contactLinkChanges, PermissionsStore permissionsStore, CallInfoArgs callInfoArgs) {
    return new ContactLinksViewModel(contactRepository, smsPresenter, contactLinkChanges, permissionsStore,
        callInfoArgs);
  }

  @Override
  public ContactLinksViewModel get() {
    // Providers are resolved left to right in constructor order. A provider that throws stops the
    // later ones from being read.
    return newInstance(contactRepositoryProvider.get(), smsPresenterProvider.get(), contactLinkChangesProvider.get(), permissionsStoreProvider.get(), callInfoArgsProvider.get());
  }
}
