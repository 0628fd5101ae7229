/*
 * Contract for a contact picker screen that extends ContactSearchView. It opens a contact's card
 * or editor and exposes the selection, state, limit-reached and close streams. It also takes a
 * SubscriptionGate, query changes, back presses and navigation.
 */
package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate
import androidx.lifecycle.LiveData

interface ShareContactView : ContactSearchView {
  fun openContactCard(contactUuid: String, contactItem: ContactListItems.ResultItemBuilder)
  fun openContactEditor(contactUuid: String, contactItem: ContactListItems.ResultItemBuilder)
  fun observeContactItem(): ObservableSelectionMap<ContactListItems.ResultItemBuilder?>
  fun setLimitsRouter(limitsRouter: SubscriptionGate)
  fun observeLimitReached(): LiveData<Boolean>
  fun onQueryChanged(query: String?)
  val stateLiveData: LiveData<ContactPickerState>
  /** Emits when the picker is to close. */
  val closeEvent: LiveData<Unit>
  fun onBackRequested()
  fun showNavigation(navigation: ContactPickerNavigation?)
}
