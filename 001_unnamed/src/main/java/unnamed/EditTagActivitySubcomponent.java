/*
 * Dagger Android injector for EditTagActivity, with a nested factory that creates it.
 */
package unnamed;

import ai.sync.calls.tag.edit.EditTagActivity;

import dagger.android.AndroidInjector;

public interface EditTagActivitySubcomponent extends AndroidInjector<EditTagActivity> {

    interface Builder extends AndroidInjector.Factory<EditTagActivity> {
    }
}
