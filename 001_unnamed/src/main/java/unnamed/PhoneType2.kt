package unnamed

/**
 * The kind of a contact phone number. Parcels keep the constant name; the server names are
 * mapped in ContactMapper.
 */
enum class PhoneType2 {
    MOBILE,
    LAND_LINE,
    FAX
}
