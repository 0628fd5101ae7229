/*
 * Declares the AndroidInjector contract and matching factory for SettingsCallsFragment; both must
 * use that type.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ScreenSubcomponent2 extends AndroidInjector<SettingsCallsFragment> {

    public interface ScreenSubcomponentBuilder extends AndroidInjector.Factory<SettingsCallsFragment> {
    }
}
