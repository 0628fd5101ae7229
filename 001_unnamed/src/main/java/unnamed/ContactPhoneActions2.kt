package unnamed

import ai.sync.calls.search.base.SearchItem

interface ContactPhoneActions2 : FileEventListener {
    /**
     * Both actions take the contact uuid plus the chosen phone number.
     */
    fun onCallClicked(contactUuid: String, phone: String)
    fun onMessageClicked(contactUuid: String, phone: String)
    fun onItemSelected(item: SearchItem)
}
