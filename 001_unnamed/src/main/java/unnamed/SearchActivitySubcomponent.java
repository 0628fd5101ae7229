/*
 * Dagger-android injector for SearchActivity; its nested Builder is the AndroidInjector.Factory
 * that creates it.
 */
package unnamed;

import ai.sync.calls.activity.search.SearchActivity;

import dagger.android.AndroidInjector;

public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
  interface Builder extends AndroidInjector.Factory<SearchActivity> {}
}
