/*
 * Dagger Android injector subcomponent for EditContactActivity, plus the nested factory type that
 * Dagger uses to create it.
 */
package unnamed;

import ai.sync.calls.calls.info.contact.edit.EditContactActivity;

public interface EditContactSubcomponent extends dagger.android.AndroidInjector<EditContactActivity> {
    interface EditContactSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<EditContactActivity> {
    }
}
