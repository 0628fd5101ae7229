/*
 * Dagger Android subcomponent that injects CancelledPlanDialogFragment, with its nested factory
 * type.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface DialogSubcomponent extends AndroidInjector<CancelledPlanDialogFragment> {
    interface Builder extends AndroidInjector.Factory<CancelledPlanDialogFragment> { }
}
