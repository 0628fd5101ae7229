package unnamed

interface BoardColumnItem : UuidItem, ItemCountable {
    /**
     * Redeclares title so every board column item exposes it.
     */
    override val title: String
}
