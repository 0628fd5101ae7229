package unnamed

/**
 * Contract for storing and reading an identifier, reading a token, and clearing.
 */
interface Session {

    fun saveIdentifier(identifier: String?)
    fun getIdentifier(): String?
    fun getToken():String?
    fun clear()
}
