package unnamed

/**
 * All three fields are non-null but may still be empty strings.
 */
interface ContactEntry2 : Labeled {

    val uuid: String

    val displayName: String

    val phoneNumber: String
}
