package unnamed

/**
 * The session-recording key. This build is tied to no UXCam account and its UXCam stand-in records
 * nothing, so it names none.
 */
object AppKeys {
    fun getUxCamKey(): String = ""
}
