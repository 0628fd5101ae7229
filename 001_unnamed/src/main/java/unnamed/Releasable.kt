package unnamed

/**
 * A one-method contract; each implementation decides what release frees.
 */
internal interface Releasable {
    fun release()
}
