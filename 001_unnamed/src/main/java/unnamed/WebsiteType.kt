package unnamed

import android.provider.ContactsContract.CommonDataKinds.Website

/**
 * The kind of a contact's website, as the address book stores it in Website.TYPE.
 */
enum class WebsiteType(val code: Int) {
    HOMEPAGE(Website.TYPE_HOMEPAGE),
    BLOG(Website.TYPE_BLOG),
    PROFILE(Website.TYPE_PROFILE),
    HOME(Website.TYPE_HOME),
    WORK(Website.TYPE_WORK),
    FTP(Website.TYPE_FTP),
    OTHER(Website.TYPE_OTHER);

    companion object {
        /**
         * Maps an address book Website.TYPE; custom and unknown types read as OTHER.
         */
        fun fromCode(code: Int): WebsiteType = entries.firstOrNull { it.code == code } ?: OTHER
    }
}
