/*
 * Dagger Android subcomponent that injects CreateCallsActivity, with a nested factory type that
 * creates it.
 */
package unnamed;

import ai.sync.calls.activity.debug.call.CreateCallsActivity;

import dagger.android.AndroidInjector;

public interface CreateCallsActivitySubcomponent extends AndroidInjector<CreateCallsActivity> {

    interface Builder extends AndroidInjector.Factory<CreateCallsActivity> {
    }
}
