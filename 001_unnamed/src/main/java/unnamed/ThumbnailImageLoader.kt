/*
 * Loads an attachment preview into an ImageView with Glide. The source depends on what the
 * attachment has: its extension value when that is non-null, otherwise its local path, otherwise a
 * FileUrl built from its uuid and url. All three paths share the same options: center crop when
 * possible, a cross-fade, the placeholder drawable on error, and dontAnimate.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tormetia.leader.R

class ThumbnailImageLoader(private val context: Context) {

    /**
     * Glide.with(context) runs on the first display call, and that request manager is reused
     * afterwards.
     */
    private val requestManager: RequestManager by lazy {
        Glide.with(context)
    }

    private val placeholderRes = R.drawable.ic_file_image_placeholder

    private fun applyGlideOptions(
        imageView: ImageView,
        placeholderResId: Int,
        requestBuilder: RequestBuilder<Drawable>,
    ) {
        // The view is prepared through GlideUtils before each load, so a recycled ImageView gets
        // the same setup every time.
        GlideUtils.prepareImageView(imageView)
        requestBuilder
            .optionalCenterCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .error(placeholderResId)
            .dontAnimate()
            .into(imageView)
    }

    fun display(imageView: ImageView, item: Attachment) {
        val placeholder = placeholderRes
        val thumbUrl = item.extension
        when {
            thumbUrl != null -> {
                val thumbRequest = requestManager.load(thumbUrl)
                val mainRequest = requestManager.load(thumbUrl).thumbnail(thumbRequest)
                applyGlideOptions(imageView, placeholder, mainRequest)
            }
            item.hasLocalPath() -> {
                // path!! relies on hasLocalPath() meaning that path is non-null. If path is null
                // here, the call throws NullPointerException.
                val mainRequest = requestManager.load(item.path!!)
                applyGlideOptions(imageView, placeholder, mainRequest)
            }
            else -> {
                // With no extension value and no local path, the image is requested by uuid and
                // url together.
                val mainRequest = requestManager.load(FileUrl(item.uuid, item.url))
                applyGlideOptions(imageView, placeholder, mainRequest)
            }
        }
    }
}
