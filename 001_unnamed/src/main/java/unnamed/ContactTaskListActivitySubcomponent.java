/*
 * Dagger Android injector for ContactTaskListActivity, with a nested factory interface named
 * Builder and no members of its own.
 */
package unnamed;

import ai.sync.calls.task.list.ContactTaskListActivity;

public interface ContactTaskListActivitySubcomponent extends dagger.android.AndroidInjector<ContactTaskListActivity> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<ContactTaskListActivity> {
    }
}
