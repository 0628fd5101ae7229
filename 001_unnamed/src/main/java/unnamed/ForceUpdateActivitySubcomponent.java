/*
 * Declares the AndroidInjector contract for ForceUpdateActivity together with its factory, which
 * must take the same activity type.
 */
package unnamed;

import ai.sync.calls.force_update.feature.ForceUpdateActivity;

public interface ForceUpdateActivitySubcomponent extends dagger.android.AndroidInjector<ForceUpdateActivity> {

    public interface ForceUpdateActivitySubcomponentBuilder extends dagger.android.AndroidInjector.Factory<ForceUpdateActivity> {
    }
}
