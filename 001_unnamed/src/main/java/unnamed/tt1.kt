/*
 * Identifies a call; equality and hash code compare all four fields.
 */
package unnamed

data class CallInfoId(
    val phone: String,
    val duration: Int,
    val type: CallType,
    val date: Long
)
