package unnamed

object ErrorUtils {

    /**
     * The innermost cause in the chain of [throwable], or null when it has no cause. A chain
     * that loops stops at the last cause not seen before.
     */
    @JvmStatic
    fun rootCause(throwable: Throwable): Throwable? {
        val seen = HashSet<Throwable>()
        seen.add(throwable)
        var root: Throwable? = null
        var cause = throwable.cause
        while (cause != null && seen.add(cause)) {
            root = cause
            cause = cause.cause
        }
        return root
    }
}
