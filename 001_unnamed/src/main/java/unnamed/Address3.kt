/*
 * Immutable address record whose parts, including its AddressType, are all nullable.
 */
package unnamed

data class Address(
    val formatted: String?,
    val street: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val type: AddressType?
)
