/*
 * Dagger injector for TaskRelationFragment, with a Builder factory interface that creates it.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ActivitySubcomponent3 extends AndroidInjector<TaskRelationFragment> {

    public interface Builder extends AndroidInjector.Factory<TaskRelationFragment> {}
}
