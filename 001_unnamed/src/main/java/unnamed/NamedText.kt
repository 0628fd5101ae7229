package unnamed

/**
 * A [CharSequence] that also exposes its contents as a [String].
 */
interface NamedText : CharSequence {
	/**
	 * Holds the same characters as this CharSequence, as a String.
	 */
	val text: String
}
