/*
 * Dagger Android subcomponent that injects InjectedScreen, with its nested factory.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ScreenSubcomponent extends AndroidInjector<InjectedScreen> {

    interface Builder extends AndroidInjector.Factory<InjectedScreen> {
    }
}
