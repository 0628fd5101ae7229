/*
 * Lists kinds of phone number, each tied to a string resource for its label, and tells which kinds
 * can take calls or messages; getBy turns a key string into a kind.
 */
package ai.sync.fullreport.person_details.entities

import ai.sync.fullreport.R
import androidx.annotation.StringRes

@OptIn(ExperimentalStdlibApi::class)
enum class PhoneType(@StringRes val stringRes: Int) {
    MOBILE(R.string.phone_type_mobile),
    HOME_PHONE(R.string.phone_type_home),
    HOME_FAX(R.string.phone_type_home_fax),
    WORK_PHONE(R.string.phone_type_work),
    WORK_FAX(R.string.phone_type_work_fax),
    PAGER(R.string.phone_type_pager),
    UNKNOWN(R.string.phone_type_unknown);

    /**
     * Fax and pager numbers cannot be called; every other kind can, UNKNOWN included.
     */
    fun callAble() = when(this) {
        HOME_FAX,
        WORK_FAX,
        PAGER -> false
        else -> true
    }

    /**
     * Uses the same exclusions as callAble, so UNKNOWN also counts as messageable.
     */
    fun messageAble() = when(this) {
        HOME_FAX,
        WORK_FAX,
        PAGER -> false
        else -> true
    }

    companion object {

        /**
         * The key names a constant in any case; null or any other key gives UNKNOWN.
         */
        fun getBy(key: String?): PhoneType {
            return (key?.uppercase()?.let { name -> values().firstOrNull { it.name == name } }) ?: UNKNOWN
        }
    }
}
