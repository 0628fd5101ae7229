/*
 * Defines the three visibility filters, each pairing a stored code with a string resource title.
 */
package unnamed

import com.tormetia.leader.R

sealed class VisibilityFilter(val code: String, val title: Int) {

    object All : VisibilityFilter("all", R.string.all)

    object Contacts : VisibilityFilter("contact", R.string.contacts_only)

    object Unknown : VisibilityFilter("unknown", R.string.unknown_only)

    companion object {
        /**
         * Any unrecognized code falls back to All rather than failing.
         */
        fun fromCode(code: String): VisibilityFilter = when (code) {
            All.code -> All
            Contacts.code -> Contacts
            Unknown.code -> Unknown
            else -> All
        }
    }
}
