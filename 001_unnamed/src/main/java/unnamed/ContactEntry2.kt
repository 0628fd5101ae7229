package unnamed

/**
 * Labeled contact exposing a uuid, a name4 value and an optional phone number.
 */
interface ContactEntry2 : Labeled {

    val uuid: String

    val name4: String

    val phoneNumber: String?
}
