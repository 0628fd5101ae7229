/*
 * Dagger Android injector for SearchAddressActivity; its nested Builder is the
 * AndroidInjector.Factory that creates it.
 */
package unnamed;

import ai.sync.calls.businesscard.feature.searchaddress.SearchAddressActivity;

public interface SearchAddressActivitySubcomponent extends dagger.android.AndroidInjector<SearchAddressActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SearchAddressActivity> {
    }
}
