package unnamed;

import ai.sync.calls.businesscard.feature.edit.EditBusinessCardActivity;

import dagger.android.AndroidInjector;

/**
 * Ties the AndroidInjector contract to EditBusinessCardActivity. The nested builder must use the
 * same type.
 */
public interface BusinessCardEditSubcomponent extends AndroidInjector<EditBusinessCardActivity> {

    public interface BusinessCardEditSubcomponentBuilder extends AndroidInjector.Factory<EditBusinessCardActivity> {
    }
}
