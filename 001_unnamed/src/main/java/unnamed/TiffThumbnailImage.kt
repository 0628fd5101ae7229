/*
 * Identifiable image record whose displayName is its original URL and whose source type is always
 * LOCAL.
 */
package unnamed

data class TiffThumbnailImage(
    override val uuid: String,
    val originalUrl: String,
    val url: String,
) : Identifiable2 {

    override val displayName: String
        get() = originalUrl

    val sourceType: ImageSourceType = ImageSourceType.LOCAL
}
