/*
 * Holds an optional contact id; toString labels it as Arguments, not ContactArguments.
 */
package unnamed

data class ContactArguments(
  val contactUuid: String?
) {
  override fun toString(): String = "Arguments(contactUuid=$contactUuid)"
}
