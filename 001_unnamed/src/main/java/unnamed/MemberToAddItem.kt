/*
 * A member candidate keyed by email, displayed by its name, or by its email when there is no name.
 */
package unnamed

data class MemberToAddItem(
    val email: String,
    val name: String?,
    val thumbnail: String?,
) : Identifiable {
    val displayName: String get() = name ?: email
    override val id: String get() = email
}
