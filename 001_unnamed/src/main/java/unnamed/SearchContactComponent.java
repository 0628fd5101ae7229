/*
 * Declares the Dagger injector for SearchContactActivity, with a nested factory type for creating
 * it.
 */
package unnamed;

import ai.sync.calls.businesscard.feature.searchcontact.SearchContactActivity;

public interface SearchContactComponent extends dagger.android.AndroidInjector<SearchContactActivity> {

  interface Builder extends dagger.android.AndroidInjector.Factory<SearchContactActivity> {}
}
