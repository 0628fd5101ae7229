package unnamed

import android.provider.ContactsContract.CommonDataKinds.Phone

/**
 * The kind of a phone number as the device's address book labels it.
 */
enum class DevicePhoneType {
    UNKNOWN,
    HOME,
    MOBILE,
    WORK,
    MAIN,
    PAGER,
    OTHER,
    WORK_FAX,
    HOME_FAX,
    OTHER_FAX;

    companion object {
        /**
         * Maps an address book Phone.TYPE; custom and unknown types read as UNKNOWN.
         */
        fun fromCode(code: Int): DevicePhoneType = when (code) {
            Phone.TYPE_HOME -> HOME
            Phone.TYPE_MOBILE -> MOBILE
            Phone.TYPE_WORK -> WORK
            Phone.TYPE_MAIN -> MAIN
            Phone.TYPE_PAGER -> PAGER
            Phone.TYPE_OTHER -> OTHER
            Phone.TYPE_FAX_WORK -> WORK_FAX
            Phone.TYPE_FAX_HOME -> HOME_FAX
            Phone.TYPE_OTHER_FAX -> OTHER_FAX
            else -> UNKNOWN
        }
    }
}
