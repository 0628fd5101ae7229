/*
 * Dagger Android injector subcomponent for PrivacyApproveFragment, with its nested factory type.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ProfileSubcomponent extends AndroidInjector<PrivacyApproveFragment> {
    interface ProfileSubcomponentBuilder extends AndroidInjector.Factory<PrivacyApproveFragment> {
    }
}
