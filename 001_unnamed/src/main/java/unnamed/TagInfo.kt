/*
 * Pairs a tag with a count and gives value equality over both, so two TagInfo objects are equal
 * only when tag and count match.
 */
package unnamed

class TagInfo<T : Tag> (
    val tag: T,
    val count: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagInfo<*>) return false

        if (tag != other.tag) return false
        return count == other.count
    }

    override fun hashCode(): Int {
        // Built from the same two fields as equals, so equal objects always hash alike.
        return tag.hashCode() * 31 + count.hashCode()
    }

    override fun toString(): String {
        return "TagInfo(tag=$tag, count=$count)"
    }
}
