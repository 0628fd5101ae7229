package unnamed

import android.provider.ContactsContract.CommonDataKinds.Email

/**
 * The kind of a contact's email address, as the address book stores it in Email.TYPE.
 */
enum class EmailType(val code: Int) {
    HOME(Email.TYPE_HOME),
    WORK(Email.TYPE_WORK),
    MOBILE(Email.TYPE_MOBILE),
    OTHER(Email.TYPE_OTHER);

    companion object {
        /**
         * Maps an address book Email.TYPE; custom and unknown types read as OTHER.
         */
        fun fromCode(code: Int): EmailType = entries.firstOrNull { it.code == code } ?: OTHER
    }
}
