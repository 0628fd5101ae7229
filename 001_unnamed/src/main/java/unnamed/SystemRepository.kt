package unnamed

/**
 * Facts about the installed app, read from the system.
 */
interface SystemRepository {
    /**
     * The installed version name.
     */
    fun getAppVersion(): String
}
