/*
 * Pairs a title string with a ScheduleTime value and passes itself off as a CharSequence, sending
 * every text operation to the title while equality and hashing also compare the ScheduleTime.
 */
package unnamed

class PopupTitle(val title: String, val popupItemType: ScheduleTime) : CharSequence {
    override val length: Int
        get() = title.length

    override fun get(index: Int): Char = title[index]

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = title.subSequence(startIndex, endIndex)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PopupTitle

        if (title != other.title) return false
        if (popupItemType != other.popupItemType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + popupItemType.hashCode()
        return result
    }

    /**
     * Only the title is printed, so two instances with different ScheduleTime values print the
     * same text yet are not equal.
     */
    override fun toString(): String = title
}
