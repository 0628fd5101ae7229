package unnamed;

import ai.sync.calls.businesscard.feature.edit.BusinessCardEditActivity;

/**
 * Ties the dagger.android.a contract to BusinessCardEditActivity. The nested builder must use the
 * same type.
 */
public interface BusinessCardEditSubcomponent extends dagger.android.a<BusinessCardEditActivity> {

    public interface BusinessCardEditSubcomponentBuilder extends dagger.android.a.b<BusinessCardEditActivity> {
    }
}
