/*
 * Holds a client token and environment settings, two of them optional.
 */
package unnamed

data class Credentials(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
    val serviceName: String?
) {
    companion object
}
