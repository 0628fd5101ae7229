/*
 * Maps dialog button indexes 0, 1 and 2 to actions. fromIndex throws IndexOutOfBoundsException for
 * any other index, such as 3.
 */
package unnamed

enum class DialogAction(val index: Int) {
    POSITIVE(0),
    NEGATIVE(1),
    NEUTRAL(2);

    companion object {
        fun fromIndex(index: Int) = when (index) {
            POSITIVE.index -> POSITIVE
            NEGATIVE.index -> NEGATIVE
            NEUTRAL.index -> NEUTRAL
            else -> throw IndexOutOfBoundsException("$index is not an action button index.")
        }
    }
}
