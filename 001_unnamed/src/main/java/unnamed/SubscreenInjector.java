/*
 * Dagger Android injector for Subscreen, with a Factory that builds one per instance.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface SubscreenInjector extends AndroidInjector<Subscreen> {

    interface Factory extends AndroidInjector.Factory<Subscreen> {
    }
}
