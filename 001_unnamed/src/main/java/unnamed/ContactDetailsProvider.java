/*
 * Produces ContactLinkChanges for a contact-details screen by delegating to a
 * ContactDetailsModule. get() resolves the call-info arguments and the active contact link from
 * their providers, then calls provideContactDetails. provideContactDetails asks the module to
 * build the result and passes it through Preconditions3.checkNotNullFromProvides.
 */
package unnamed;

import ai.sync.calls.activity.call.info.BaseContactDetailsActivity;

/**
 * T only constrains the module to activities extending BaseContactDetailsActivity; nothing in this
 * class otherwise depends on T.
 */
public final class ContactDetailsProvider<T extends BaseContactDetailsActivity> implements TypedProvider<ContactLinkChanges> {
  public final ContactDetailsModule<T> module;

  public final Provider2<CallInfoArgs> callInfoArgsProvider;

  public final Provider2<ActiveContactLink> activeContactLinkProvider;

  public ContactDetailsProvider(ContactDetailsModule<T> module,
      Provider2<CallInfoArgs> callInfoArgsProvider, Provider2<ActiveContactLink> activeContactLinkProvider) {
    this.module = module;
    this.callInfoArgsProvider = callInfoArgsProvider;
    this.activeContactLinkProvider = activeContactLinkProvider;
  }

  @Override
  public ContactLinkChanges get() {
    // Both providers are queried on every call, so the module sees their current values each time.
    return provideContactDetails(module, callInfoArgsProvider.get(), activeContactLinkProvider.get());
  }

  public static <T extends BaseContactDetailsActivity> ContactDetailsProvider<T> create(
      ContactDetailsModule<T> module, Provider2<CallInfoArgs> callInfoArgsProvider,
      Provider2<ActiveContactLink> activeContactLinkProvider) {
    return new ContactDetailsProvider<>(module, callInfoArgsProvider, activeContactLinkProvider);
  }

  public static <T extends BaseContactDetailsActivity> ContactLinkChanges provideContactDetails(
      ContactDetailsModule<T> instance, CallInfoArgs callInfoArgs,
      ActiveContactLink activeContactLink) {
    // The check wraps the module's result, so get() returns whatever checkNotNullFromProvides
    // returns for it.
    return Preconditions3.checkNotNullFromProvides(instance.provideContactLinkChanges(callInfoArgs, activeContactLink));
  }
}
