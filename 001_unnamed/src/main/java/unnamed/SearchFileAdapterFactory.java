/*
 * Supplies a SearchFileAdapter for a SearchItemListener: get() takes the listener from its
 * provider on each call, and provide wraps it in a new adapter, so every call returns a fresh
 * adapter.
 */
package unnamed;

public final class SearchFileAdapterFactory implements TypedProvider<SearchFileAdapter> {
  public final Provider2<SearchItemListener> searchItemListenerProvider;

  public SearchFileAdapterFactory(Provider2<SearchItemListener> searchItemListenerProvider) {
    this.searchItemListenerProvider = searchItemListenerProvider;
  }

  public static SearchFileAdapterFactory create(Provider2<SearchItemListener> searchItemListenerProvider) {
    return new SearchFileAdapterFactory(searchItemListenerProvider);
  }

  public static SearchFileAdapter provide(SearchItemListener searchItemListener) {
    return new SearchFileAdapter(searchItemListener);
  }

  @Override
  public SearchFileAdapter get() {
    return provide(searchItemListenerProvider.get());
  }
}
