package unnamed

/** Image cache key: the same uuid and displayName give the same key. */
data class ImageCacheId(val uuid: String, val displayName: String)
