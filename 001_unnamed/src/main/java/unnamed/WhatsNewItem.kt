/*
 * Holds seven read-only values for one WhatsNewType entry and gives them value equality. hashCode,
 * equals and toString each cover the same seven constructor values, so equal items always hash
 * alike and can serve as set members or keys.
 */
package unnamed

class WhatsNewItem(
    val imageRes: Int,
    val title: String,
    val subtitle: String,
    val bgColorRes: Int,
    val newMarkTextColorRes: Int,
    val newMarkBgColorRes: Int,
    val whatsNewType: WhatsNewType
) {

    /**
     * Starts from imageRes, whose hash is the Int itself, and folds each later field in with 31.
     * For example, imageRes 2 becomes 31*2 plus the title's hash at the next step.
     */
    override fun hashCode(): Int {
        var result = imageRes.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + bgColorRes.hashCode()
        result = 31 * result + newMarkTextColorRes.hashCode()
        result = 31 * result + newMarkBgColorRes.hashCode()
        result = 31 * result + whatsNewType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemWhatsNew(" +
                "imageRes=$imageRes, " +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "bgColorRes=$bgColorRes, " +
                "newMarkTextColorRes=$newMarkTextColorRes, " +
                "newMarkBgColorRes=$newMarkBgColorRes, " +
                "whatsNewType=$whatsNewType" +
                ")"
    }

    /**
     * Returns false at the first of the seven fields that differs. The strings and whatsNewType
     * compare with equals, and the Ints compare by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhatsNewItem) return false

        if (imageRes != other.imageRes) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (bgColorRes != other.bgColorRes) return false
        if (newMarkTextColorRes != other.newMarkTextColorRes) return false
        if (newMarkBgColorRes != other.newMarkBgColorRes) return false
        if (whatsNewType != other.whatsNewType) return false

        return true
    }
}
