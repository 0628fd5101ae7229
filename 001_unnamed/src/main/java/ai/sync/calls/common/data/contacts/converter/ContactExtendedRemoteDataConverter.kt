/*
 * Converts a contact's five extended lists (phones, emails, urls, addresses, dates) to and from
 * JSON through the injected Gson codec. contactToString gathers the lists with toExtendedData and
 * passes them to toJsonString; convertFromString parses the stored text back into ContactDetails2.
 */
package ai.sync.calls.common.data.contacts.converter

import com.google.gson.reflect.TypeToken
import unnamed.ContactDc
import unnamed.ContactDetails2
import unnamed.GsonJsonCodec

class ContactExtendedRemoteDataConverter(val jsonUtils: GsonJsonCodec) {
    fun convertFromString(data: String): ContactDetails2 {
        // An empty ContactDetails2() is handed to the codec as the fallback result for this
        // string.
        return jsonUtils.fromJsonOrDefault(data, ContactDetails2(), object : TypeToken<ContactDetails2>() {})
    }

    fun contactToString(contact: ContactDc): String {
        val extendedData = contact.toExtendedData()
        return toJsonString(extendedData)
    }

    // Nothing is serialized when every extended field is empty
    fun toJsonString(data: ContactDetails2): String {
        return if (data.addresses.isNullOrEmpty() &&
            data.emails.isNullOrEmpty() &&
            data.phones.isNullOrEmpty() &&
            data.urls.isNullOrEmpty() &&
            data.dates.isNullOrEmpty()
        ) {
            ""
        } else {
            // A null result from the codec also becomes an empty string, so this method never
            // returns null.
            jsonUtils.toJson(data, object : TypeToken<ContactDetails2>() {}) ?: ""
        }
    }

    /**
     * Only these five fields are carried over; name, company and every other contact field stay
     * out of the JSON.
     */
    fun ContactDc.toExtendedData(): ContactDetails2 {
        return ContactDetails2(
            phones = phones,
            emails = emails,
            urls = urls,
            addresses = addresses,
            dates = dates
        )
    }
}
