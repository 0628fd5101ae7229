package unnamed

/**
 * For anything exposing a uuid plus a name to display.
 */
interface Identifiable2 {
    fun getUuid(): String
    fun getDisplayName(): String
}
