/*
 * Dagger Android subcomponent for injecting InjectableScreen, created through its nested Builder
 * factory.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface InjectableScreenSubcomponent extends AndroidInjector<InjectableScreen> {

    public static interface Builder extends AndroidInjector.Factory<InjectableScreen> {
    }
}
