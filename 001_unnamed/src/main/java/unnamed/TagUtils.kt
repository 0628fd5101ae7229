package unnamed

object TagUtils {
    /** Whether one of the tags is titled [title], ignoring case. */
    fun hasTag(tags: List<Tag>, title: String): Boolean = tags.any { it.title.equals(title, ignoreCase = true) }

    /** When a board tag was made; null for other tags. */
    fun getTimestamp(tag: Tag): Long? = (tag as? CollabTag)?.createdAt

    /**
     * The stored sort type name as a SortType; null or an unknown name gives CUSTOM.
     */
    fun toSortType(value: String?): SortType = SortType.entries.firstOrNull { it.name == value } ?: SortType.CUSTOM

    /** The SortType of a sort dialog option type (SortOption.TYPE_*); an unknown type gives CUSTOM. */
    fun sortingOf(type: Int): SortType = when (type) {
        SortOption.TYPE_ALPHABETICAL -> SortType.ALPHABETICAL
        SortOption.TYPE_LAST_MODIFIED_DATE -> SortType.CONTACTED
        SortOption.TYPE_DATE_ADDED -> SortType.ADDED
        else -> SortType.CUSTOM
    }

    /** The sort dialog option type (SortOption.TYPE_*) of a SortType. */
    fun typeOf(sortType: SortType): Int = when (sortType) {
        SortType.ALPHABETICAL -> SortOption.TYPE_ALPHABETICAL
        SortType.CONTACTED -> SortOption.TYPE_LAST_MODIFIED_DATE
        SortType.ADDED -> SortOption.TYPE_DATE_ADDED
        SortType.CUSTOM -> SortOption.TYPE_CUSTOM
    }
}
