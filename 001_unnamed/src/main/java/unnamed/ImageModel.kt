package unnamed

/** A remote file's thumbnail model for Glide: the file's uuid and url, and etag (the cached copy's version). */
data class ImageModel(val uuid: String, val url: String, val etag: String)
