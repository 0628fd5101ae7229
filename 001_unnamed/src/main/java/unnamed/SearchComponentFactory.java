/*
 * Dagger factory for ContactSelectorSearch. get takes a SearchRepository and a SearchItemConverter
 * from their providers and passes them to newInstance, which runs the constructor. create and the
 * constructor only keep the two providers, and newInstance accepts ready instances directly.
 */
package unnamed;

import dagger.internal.Factory;

import ai.sync.calls.search.base.SearchItemConverter;

public final class SearchComponentFactory implements Factory<ContactSelectorSearch> {
  public final Provider<SearchRepository> contextProvider;

  public final Provider<SearchItemConverter> searchProvider;

  public SearchComponentFactory(Provider<SearchRepository> contextProvider,
      Provider<SearchItemConverter> searchProvider) {
    this.contextProvider = contextProvider;
    this.searchProvider = searchProvider;
  }

  public static SearchComponentFactory create(Provider<SearchRepository> contextProvider,
      Provider<SearchItemConverter> searchProvider) {
    return new SearchComponentFactory(contextProvider, searchProvider);
  }

  public static ContactSelectorSearch newInstance(SearchRepository context,
      SearchItemConverter search) {
    return new ContactSelectorSearch(context, search);
  }

  @Override
  public ContactSelectorSearch get() {
    // A new search object is constructed on each get call.
    return newInstance(contextProvider.get(), searchProvider.get());
  }
}
