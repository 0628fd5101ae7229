package unnamed

/**
 * Holds refresh and access tokens; label3 is the Labeled label.
 */
interface UserCredentials : Labeled {
    val refreshToken: String?

    val accessToken: String?

    val phoneNumber: String?

    val label3: String? get() = getLabel()
}
