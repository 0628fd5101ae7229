/*
 * A member suggestion whose id is its email, and which is displayed by name or by email when name
 * is null.
 */
package unnamed

data class SuggestedMember(
    val email: String,
    val name: String?,
    val thumbnail: String? = null,
    val isAddedByTyping: Boolean = false
) : Identifiable {
    override val id: String
        get() = email

    val displayName: String
        get() = name ?: email
}
