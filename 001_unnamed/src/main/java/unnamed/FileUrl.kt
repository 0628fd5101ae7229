package unnamed

import com.bumptech.glide.load.model.GlideUrl

/**
 * Only url is handed to GlideUrl; uuid stays on this class.
 */
data class FileUrl(val uuid: String, val url: String) : GlideUrl(url)
