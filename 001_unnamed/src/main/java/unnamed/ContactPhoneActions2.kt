/*
 * Contract for calling or copying a contact's phone, where copyPhone allows a null phone, and for
 * opening a search item.
 */
package unnamed

import ai.sync.calls.search.base.SearchItem

interface ContactPhoneActions2 : FileEventListener {
    fun callPhone(contactUuid: String, phone: String)
    fun copyPhone(contactUuid: String, phone: String?)
    fun openItem(item: SearchItem)
}
