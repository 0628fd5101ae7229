package unnamed

/**
 * The calls settings' "other permission" state: whether that permission is granted.
 */
data class LiveDataNote(val isEnabled: Boolean)
