package unnamed;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for InjectedView, with a Factory that builds one per instance.
 */
public interface ViewInjector extends AndroidInjector<InjectedView> {

    interface Factory extends AndroidInjector.Factory<InjectedView> {
    }
}
