/*
 * Interface through which dagger.android injects the members of an InjectedActivity.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ActivitySubcomponent5 extends AndroidInjector<InjectedActivity> {

    public interface Factory extends AndroidInjector.Factory<InjectedActivity> {
    }
}
