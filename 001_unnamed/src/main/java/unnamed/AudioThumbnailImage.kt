package unnamed

/**
 * displayName exposes originalUrl, not url, and source is always LOCAL.
 */
data class AudioThumbnailImage(
    override val uuid: String,
    private val originalUrl: String,
    val url: String
) : Identifiable2 {

    override val displayName: String
        get() = originalUrl

    private val source: ImageSourceType = ImageSourceType.LOCAL
}
