/*
 * Dagger Android subcomponent that injects TaskRelationFragment, with its nested factory.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ReportSubcomponent extends AndroidInjector<TaskRelationFragment> {

    interface Builder extends AndroidInjector.Factory<TaskRelationFragment> {
    }
}
