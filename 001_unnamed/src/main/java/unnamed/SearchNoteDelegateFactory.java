/*
 * Supplies SearchNoteDelegate instances built from a SearchItemListener and a
 * ContactPhoneCallback, each taken from its own provider. The constructor and create only store
 * the providers. get resolves both, the listener first, and passes them to newInstance, which
 * calls the delegate's constructor, so each get returns a new delegate.
 */
package unnamed;

public final class SearchNoteDelegateFactory implements TypedProvider<SearchNoteDelegate> {
  public final Provider2<SearchItemListener> searchItemListenerProvider;

  public final Provider2<ContactPhoneCallback> contactPhoneCallbackProvider;

  public SearchNoteDelegateFactory(Provider2<SearchItemListener> searchItemListenerProvider,
      Provider2<ContactPhoneCallback> contactPhoneCallbackProvider) {
    this.searchItemListenerProvider = searchItemListenerProvider;
    this.contactPhoneCallbackProvider = contactPhoneCallbackProvider;
  }

  @Override
  public SearchNoteDelegate get() {
    // Both providers are asked on every call; if the listener provider throws, the callback
    // provider is never asked.
    return newInstance(searchItemListenerProvider.get(), contactPhoneCallbackProvider.get());
  }

  public static SearchNoteDelegateFactory create(Provider2<SearchItemListener> searchItemListenerProvider,
      Provider2<ContactPhoneCallback> contactPhoneCallbackProvider) {
    return new SearchNoteDelegateFactory(searchItemListenerProvider, contactPhoneCallbackProvider);
  }

  public static SearchNoteDelegate newInstance(SearchItemListener searchItemListener,
      ContactPhoneCallback contactPhoneCallback) {
    return new SearchNoteDelegate(searchItemListener, contactPhoneCallback);
  }
}
