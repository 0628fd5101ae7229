package unnamed

/** Where a thumbnail image comes from. */
enum class ImageSourceType {
    LOCAL
}
