package unnamed

/**
 * Holds refresh and access tokens; label3 comes from Labeled and must be implemented.
 */
interface UserCredentials : Labeled {
    val refreshToken: String

    val accessToken: String

    override val label3: String
}
