/*
 * Callbacks reporting an address being added, removed, or failing with an exception.
 */
package unnamed

import java.net.InetAddress

interface AddressListener {
    fun onError(address: InetAddress, e: Exception)

    fun onAddressAdded(address: InetAddress)

    fun onAddressRemoved(address: InetAddress)
}
