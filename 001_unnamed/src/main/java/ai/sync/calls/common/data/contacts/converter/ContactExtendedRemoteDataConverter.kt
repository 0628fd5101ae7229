package ai.sync.calls.common.data.contacts.converter

import com.google.gson.reflect.TypeToken
import unnamed.ContactDc
import unnamed.ContactExtendedData
import unnamed.GsonJsonCodec

class ContactExtendedRemoteDataConverter(val jsonUtils: GsonJsonCodec) {
    fun convertFromString(data: String): ContactExtendedData {
        // An empty ContactExtendedData() is handed to the codec as the fallback result for this
        // string.
        return jsonUtils.fromJsonOrDefault(data, ContactExtendedData(), object : TypeToken<ContactExtendedData>() {})
    }

    /**
     * Returns "" when the contact has no phones, emails, urls, addresses or dates.
     */
    fun contactToString(contact: ContactDc): String {
        val extendedData = contact.toExtendedData()
        return toJsonString(extendedData)
    }

    // Nothing is serialized when every extended field is empty
    fun toJsonString(data: ContactExtendedData): String {
        return if (data.addresses.isNullOrEmpty() &&
            data.emails.isNullOrEmpty() &&
            data.phones.isNullOrEmpty() &&
            data.urls.isNullOrEmpty() &&
            data.dates.isNullOrEmpty()
        ) {
            ""
        } else {
            // A null from the codec also becomes "", so callers always get a non-null string.
            jsonUtils.toJson(data, object : TypeToken<ContactExtendedData>() {}) ?: ""
        }
    }

    fun ContactDc.toExtendedData(): ContactExtendedData {
        return ContactExtendedData(
            phones = phones,
            emails = emails,
            urls = urls,
            addresses = addresses,
            dates = dates
        )
    }
}
