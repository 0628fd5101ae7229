package unnamed

/** A screen whose content can be saved from its host's toolbar (DismissActivity's save item). */
interface Saveable {
    fun save()
}
