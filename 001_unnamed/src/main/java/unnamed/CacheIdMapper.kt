/*
 * Builds an image cache key from an item's uuid and display name.
 */
package unnamed

fun Identifiable2.cacheId(): ImageCacheId {
    return ImageCacheId(uuid, displayName)
}
