/*
 * Static setters that each assign one SearchFragment dependency directly to its matching field,
 * with no null check and no return value. The dependencies are a MultiTypeAdapter, a
 * ContactRepository4, a SearchItemConverter and a SearchFilterNavigation, and none of these
 * setters relies on another.
 */
package unnamed;

import ai.sync.calls.search.base.SearchItemConverter;

public final class SearchFragmentMembersInjector implements oka<SearchFragment> {
    public static void injectAdapter(SearchFragment instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectContactRepository(SearchFragment instance, ContactRepository4 contactRepository) {
        instance.contactRepository = contactRepository;
    }

    public static void injectSearchItemConverter(SearchFragment instance, SearchItemConverter searchItemConverter) {
        instance.searchItemConverter = searchItemConverter;
    }

    public static void injectSearchFilterNavigation(SearchFragment instance, SearchFilterNavigation searchFilterNavigation) {
        instance.searchFilterNavigation = searchFilterNavigation;
    }
}
