/*
 * Dagger Android injector for ArchivedContactListActivity; its nested Factory creates an injector
 * for a given activity instance.
 */
package unnamed;

import ai.sync.calls.archive.list.ArchivedContactListActivity;

import dagger.android.AndroidInjector;

public interface ArchivedContactListInjector extends AndroidInjector<ArchivedContactListActivity> {

    interface Factory extends AndroidInjector.Factory<ArchivedContactListActivity> {
    }
}
