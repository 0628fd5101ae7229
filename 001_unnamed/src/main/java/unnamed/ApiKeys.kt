package unnamed

/**
 * The Customer.io workspace credentials (site id and API key) CustomerIoPushHandler builds its
 * Credentials from. This build is tied to no Customer.io workspace, so both are empty.
 */
object ApiKeys {
    fun getSiteId(): String = ""

    fun getApiKey(): String = ""
}
