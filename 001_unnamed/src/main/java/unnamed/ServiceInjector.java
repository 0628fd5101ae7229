/*
 * Dagger Android injector for PickTeamMemberFragment2, with a Factory that builds one per
 * fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ServiceInjector extends AndroidInjector<PickTeamMemberFragment2> {

    interface Factory extends AndroidInjector.Factory<PickTeamMemberFragment2> {
    }
}
