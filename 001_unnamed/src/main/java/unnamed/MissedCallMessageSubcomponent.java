/*
 * Dagger Android injector subcomponent for MissedCallMessageFragment, with the nested factory type
 * that creates it.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface MissedCallMessageSubcomponent extends AndroidInjector<MissedCallMessageFragment> {
    interface MissedCallMessageSubcomponentBuilder extends AndroidInjector.Factory<MissedCallMessageFragment> {
    }
}
