/*
 * Dagger Android injector subcomponent for BoardFragment, with a nested factory that creates it.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ActivitySubcomponent4 extends AndroidInjector<BoardFragment> {
    interface ActivitySubcomponentBuilder extends AndroidInjector.Factory<BoardFragment> {
    }
}
