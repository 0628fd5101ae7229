/*
 * Dagger Android subcomponent that performs member injection into TrialEndedFragment, with a
 * nested factory type that creates it.
 */
package unnamed;

import ai.sync.calls.billing.ui.TrialEndedFragment;

import dagger.android.AndroidInjector;

public interface BillingSubcomponent extends AndroidInjector<TrialEndedFragment> {

    interface Builder extends AndroidInjector.Factory<TrialEndedFragment> {
    }
}
