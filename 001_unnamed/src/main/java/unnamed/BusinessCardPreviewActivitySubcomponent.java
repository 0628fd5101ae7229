/*
 * Dagger Android injector for BusinessCardPreviewActivity, with a nested factory interface that
 * Dagger uses to create it.
 */
package unnamed;

import ai.sync.calls.businesscard.feature.preview.BusinessCardPreviewActivity;

import dagger.android.AndroidInjector;

public interface BusinessCardPreviewActivitySubcomponent extends AndroidInjector<BusinessCardPreviewActivity> {

    interface Builder extends AndroidInjector.Factory<BusinessCardPreviewActivity> {
    }
}
