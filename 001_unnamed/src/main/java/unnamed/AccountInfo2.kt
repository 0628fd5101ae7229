/*
 * Holds an account's name, email and owner flag, which defaults to false.
 */
package unnamed

data class AccountInfo2(
    val name: String,
    val email: String,
    val isOwner: Boolean = false
) {
    override fun toString(): String = "AccountInfo(name=$name, email=$email, isOwner=$isOwner)"
}
