/*
 * Assigns the given PlaceSelectionListener to the activity's navigation field; nothing else is
 * injected here.
 */
package unnamed;

import ai.sync.calls.businesscard.feature.searchaddress.SearchAddressActivity;

public final class SearchAddressActivity_MembersInjector {
  public static void injectPresenter(SearchAddressActivity instance,
      PlaceSelectionListener presenter) {
    instance.navigation = presenter;
  }
}
