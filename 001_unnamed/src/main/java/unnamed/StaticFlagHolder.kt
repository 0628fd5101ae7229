/*
 * A process-wide flag that starts false, and after markInitialized is called it stays true, since
 * only this object can set it.
 */
package unnamed

object StaticFlagHolder {
    val TAG: String? = this::class.java.canonicalName

    var initialized: Boolean = false
        private set

    @JvmStatic
    fun markInitialized() {
        initialized = true
    }
}
