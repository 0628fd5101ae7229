/*
 * Dagger-android injector for TutorialWebViewFragment with a nested factory Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface TutorialWebViewFragmentSubcomponent extends AndroidInjector<TutorialWebViewFragment> {
  interface Builder extends AndroidInjector.Factory<TutorialWebViewFragment> {}
}
