/*
 * Holds a typed address whose street, city, state and country may each be null.
 */
package unnamed

data class Address2(
    val type: AddressType,
    val street: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val formattedAddress: String? = null,
) {
    /**
     * The text is labelled Address and leaves out formattedAddress.
     */
    override fun toString(): String =
        "Address(type=$type, street=$street, city=$city, state=$state, country=$country)"
}
