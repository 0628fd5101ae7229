package unnamed

/** Something that deletes data it holds (ExternalFilesCleaner: the app's external files). */
interface Cleanable {
    fun clean()
}
