/*
 * Dagger Android injector for SimilarContactDetailsActivity, with its factory declared as nested
 * Builder.
 */
package unnamed;

import ai.sync.calls.similarcontacts.SimilarContactDetailsActivity;

import dagger.android.AndroidInjector;

public abstract interface SimilarContactInjectorBinding
    extends AndroidInjector<SimilarContactDetailsActivity> {
  public abstract interface Builder
      extends AndroidInjector.Factory<SimilarContactDetailsActivity> {
  }
}
