package unnamed

import android.provider.ContactsContract.CommonDataKinds.StructuredPostal

/**
 * The kind of a contact's postal address. The order is the order the editor lists them in.
 */
enum class AddressType(val code: Int) {
    HOME(StructuredPostal.TYPE_HOME),
    WORK(StructuredPostal.TYPE_WORK),
    OTHER(StructuredPostal.TYPE_OTHER);

    companion object {
        /**
         * Maps an address book StructuredPostal.TYPE; custom and unknown types read as OTHER.
         */
        fun fromCode(code: Int): AddressType = entries.firstOrNull { it.code == code } ?: OTHER
    }
}
