package unnamed

import com.bumptech.glide.load.model.GlideUrl

/**
 * Glide model whose url is also passed to GlideUrl.
 */
data class AudioFileUrl(val uuid: String, val url: String) : GlideUrl(url)
