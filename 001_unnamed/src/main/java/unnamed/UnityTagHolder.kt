package unnamed

/**
 * Holder for a tag string that may mark a Unity runtime.
 */
object UnityTagHolder {
    /** The current tag, or null if not yet set. */
    @Volatile @JvmField var unityTag: String? = null

    /** Returns the current tag, or null if not yet set. */
    @JvmStatic
    fun currentTag(): String? {
        return unityTag
    }

    /**
     * Returns true if the stored tag starts with the "Unity." prefix.
     */
    @JvmStatic
    fun hasUnityPrefix(): Boolean {
        // Read the volatile field once, so the null check and prefix test see the same value.
        val tag = unityTag
        return tag != null && tag.startsWith("Unity.")
    }
}
