/*
 * Dagger Android injector for WelcomeFragment, with a nested factory interface.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface InjectedFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {

    interface Builder extends AndroidInjector.Factory<WelcomeFragment> {
    }
}
