/*
 * Dagger Android injector for OpeningHoursActivity, with a nested factory interface that creates
 * it.
 */
package unnamed;

import ai.sync.calls.businesscard.feature.openinghours.OpeningHoursActivity;

import dagger.android.AndroidInjector;

public interface OpeningHoursActivitySubcomponent extends AndroidInjector<OpeningHoursActivity> {

    interface Builder extends AndroidInjector.Factory<OpeningHoursActivity> {
    }
}
