/*
 * Dagger Android injector for EditBusinessCardActivity; its nested Factory creates an injector for
 * a given activity instance.
 */
package unnamed;

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity;

import dagger.android.AndroidInjector;

public interface EditBusinessCardInjector extends AndroidInjector<EditBusinessCardActivity> {

    interface Factory extends AndroidInjector.Factory<EditBusinessCardActivity> {
    }
}
