package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.tormetia.leader.R

/** TIFF previews: Glide can't decode TIFF itself, so a local TIFF goes in as TiffThumbnailImage (SyncAppGlideModule's loader) with the file path of its local URI. */
class PreviewImageLoader(private val context: Context) {
    private val requestManager by lazy { Glide.with(context) }

    fun loadImage(imageView: ImageView, item: Attachment) {
        val placeholder = R.drawable.ic_file_image_placeholder
        GlideUtils.clear(imageView)
        val request = if (item.hasLocalPath()) requestManager.load(TiffThumbnailImage(item.uuid, item.path.toUri().path ?: item.path, item.url))
        else requestManager.load(placeholder)
        request.centerCrop()
            .apply(RequestOptions().placeholder(placeholder))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
