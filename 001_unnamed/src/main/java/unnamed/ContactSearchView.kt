/*
 * Declares what a contact search screen exposes: querying, state observation, selection, details
 * and refresh hooks.
 */
package unnamed

import androidx.lifecycle.LiveData

interface ContactSearchView {
    val presenter: UnitSignal

    fun refresh()

    fun observeState(): LiveData<ListState>?

    fun submitQuery(query: String)

    fun onContactSelected(contact: ContactListItems.ResultItemBuilder?)

    fun showDetails(details: ContactDetailsView?)

    fun onResume()
}
