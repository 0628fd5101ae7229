package unnamed

/**
 * The service the user signed in with. It is stored by name.
 */
enum class AuthProvider {
    GOOGLE,
    MICROSOFT;

    companion object {
        /**
         * Null, or a name no provider has, gives null.
         */
        fun fromValue(value: String?): AuthProvider? = entries.firstOrNull { it.name == value }
    }
}
