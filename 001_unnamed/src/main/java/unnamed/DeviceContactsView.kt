/*
 * UI contract that publishes list state as LiveData and takes callbacks for selecting or
 * deselecting device contacts and for dismissing the dialog.
 */
package unnamed

import androidx.lifecycle.LiveData

interface DeviceContactsView {

    val state: LiveData<ListState>

    fun onContactSelected(deviceContact: SimpleDeviceContact)

    fun onContactDeselected(deviceContact: SimpleDeviceContact)

    fun dismissDialog()
}
