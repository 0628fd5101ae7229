package unnamed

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
    OTHER_FAX,
}
