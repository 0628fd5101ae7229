/*
 * Gson fills both private fields from the "contacts" and "count" keys and leaves a field null when
 * its key is absent. Only contacts has a getter.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class ContactsResponse {

    @SerializedName(value = "contacts")
    private var contacts: List<ContactDc>? = null

    @SerializedName(value = "count")
    private var count: Int? = null

    fun getContacts(): List<ContactDc>? {
        return contacts
    }
}
