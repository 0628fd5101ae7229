/*
 * Holds a nullable contact UUID and action source, and prints both under the label Arguments.
 */
package unnamed

data class ContactActionArguments(
    val contactUuid: String?,
    val actionFrom: ContactActionSource.ActionFrom?
) {
    override fun toString(): String = "Arguments(contactUuid=$contactUuid, actionFrom=$actionFrom)"
}
