package unnamed

interface NamedValue {
    val title: String
    /**
     * value is nullable, so a title may have no number.
     */
    val value: Float?
}
