/*
 * Dagger AndroidInjector for TutorialActivity, with a nested AndroidInjector.Factory interface
 * through which Dagger creates it.
 */
package unnamed;

import ai.sync.calls.tutorial.TutorialActivity;

import dagger.android.AndroidInjector;

public abstract interface TutorialActivityComponent extends AndroidInjector<TutorialActivity> {

    public abstract interface TutorialActivityBuilder extends AndroidInjector.Factory<TutorialActivity> {}
}
