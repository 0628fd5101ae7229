package unnamed

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

/**
 * Turns an address book lookup key (and the contact id, when known) into the contact's content
 * uri; null when no contact matches.
 */
object LookupUriResolver {
    fun resolve(lookupKey: String, contactId: Long?, context: Context): Uri? {
        val lookupUri = if (contactId != null) {
            ContactsContract.Contacts.getLookupUri(contactId, lookupKey)
        } else {
            Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey)
        }
        return ContactsContract.Contacts.lookupContact(context.contentResolver, lookupUri)
    }
}
