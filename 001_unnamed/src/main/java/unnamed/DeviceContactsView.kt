package unnamed

import androidx.lifecycle.LiveData

/**
 * state carries the list to render. Selection changes arrive one contact at a time.
 */
interface DeviceContactsView {

    val state: LiveData<ListState>

    fun onContactSelected(deviceContact: DeviceContact)

    fun onContactDeselected(deviceContact: DeviceContact)

    fun dismissDialog()
}
