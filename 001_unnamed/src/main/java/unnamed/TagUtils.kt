package unnamed

object TagUtils {
    /**
     * The stored sort type name as a SortType; null or an unknown name gives CUSTOM.
     */
    fun toSortType(value: String?): SortType = SortType.entries.firstOrNull { it.name == value } ?: SortType.CUSTOM
}
