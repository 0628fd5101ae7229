/*
 * Builds a ContactsContract PhoneLookup filter URI, encoding the number before appending it as a
 * path segment.
 */
package unnamed

import android.net.Uri
import android.provider.ContactsContract

object PhoneLookupUri {

    fun buildPhoneUri(phoneNumber: String): Uri {
        return Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(phoneNumber)
        )
    }
}
