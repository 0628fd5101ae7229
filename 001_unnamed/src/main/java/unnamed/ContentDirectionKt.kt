package unnamed

/**
 * Wraps text such as a phone number in left-to-right embedding marks, so its digits and signs
 * keep their order when it is shown inside right-to-left text.
 */
fun String.wrapUnicode(): String = "\u202A$this\u202C"

/** A null text is wrapped as an empty one. */
@JvmName("wrapUnicodeText")
fun wrapUnicode(text: String?): String = text.orEmpty().wrapUnicode()
