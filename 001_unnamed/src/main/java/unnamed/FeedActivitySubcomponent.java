/*
 * Dagger Android injector for FeedFragment, whose Builder serves as its factory.
 */
package unnamed;

import ai.sync.calls.calls.feed.FeedFragment;

import dagger.android.AndroidInjector;

public interface FeedActivitySubcomponent extends AndroidInjector<FeedFragment> {
  interface Builder extends AndroidInjector.Factory<FeedFragment> {
  }
}
