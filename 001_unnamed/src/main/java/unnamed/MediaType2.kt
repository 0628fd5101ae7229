package unnamed

/**
 * The kind of a file, as told by its MIME type; decides how a file is previewed and which icon it
 * gets. OTHER covers every type with no preview of its own.
 */
enum class MediaType2 {
    IMAGE,
    VIDEO,
    AUDIO,
    TEXT,
    PDF,
    OTHER,
}
