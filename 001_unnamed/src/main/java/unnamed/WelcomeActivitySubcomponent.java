/*
 * Dagger Android injector for WelcomeActivity, with a nested Builder serving as its injector
 * factory.
 */
package unnamed;

import ai.sync.calls.activity.welcome.WelcomeActivity;

public interface WelcomeActivitySubcomponent extends dagger.android.AndroidInjector<WelcomeActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<WelcomeActivity> {
    }
}
