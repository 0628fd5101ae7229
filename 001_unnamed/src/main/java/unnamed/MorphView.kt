package unnamed

/**
 * A button that morphs into its progress shape and back.
 */
interface MorphView {
    fun morphStart()
    fun morphEnd()
}
