/*
 * Immutable account holder details; owner flag defaults to false.
 */
package unnamed

data class AccountInfo(val name: String, val email: String, val isOwner: Boolean = false)
