/*
 * Dagger Android injector for SimCardSelectionDialog, plus the factory type that builds it.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ActivitySubcomponent2 extends AndroidInjector<SimCardSelectionDialog> {
    public interface Builder extends AndroidInjector.Factory<SimCardSelectionDialog> {
    }
}
