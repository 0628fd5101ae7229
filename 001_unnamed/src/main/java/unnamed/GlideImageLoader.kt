/*
 * Loads an attachment's thumbnail into an ImageView with Glide. In every case the placeholder is a
 * document icon labelled with the guessed file type. The source is picked in order: the
 * attachment's extension value when present, else its path when it is an image, else the icon
 * itself. Every branch goes through applyRequest, which first clears the view through GlideUtils,
 * then applies rounded corners, the placeholder and a cross-fade.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import java.util.Locale

class GlideImageLoader(private val context: Context) {
    /**
     * Created on first use, so Glide.with runs only when an image is loaded.
     */
    val requestManager: RequestManager by lazy { Glide.with(context) }

    fun loadImage(imageView: ImageView, item: Attachment) {
        val guessedMimeType = FileTypeChecks.guessMimeType(file = item, withoutExtension = true)
        // This is the label drawn on the icon: the guessed type cut to 3 characters, upper-cased.
        // It is empty when no type is guessed.
        val withMetaData = guessedMimeType?.truncate(3)?.uppercase(Locale.ROOT) ?: ""
        val metaDataDrawable = DocIconTextDrawable(imageView.context.applicationContext, withMetaData)
        if (item.extension != null) {
            val requestBuilder = requestManager
                .load(item.extension)
                .thumbnail(requestManager.load(item.extension))

            applyRequest(imageView, metaDataDrawable, requestBuilder)
        } else if (item.isImage()) {
            val requestBuilder = requestManager.load(item.path)
            applyRequest(imageView, metaDataDrawable, requestBuilder)
        } else {
            requestManager.load(metaDataDrawable).apply {
                applyRequest(imageView, metaDataDrawable, this)
            }
        }
    }

    private fun applyRequest(imageView: ImageView, placeholder: Drawable, requestBuilder: RequestBuilder<Drawable>) {
        GlideUtils.clear(imageView)
        // The corner radius is 4 pixels, not dp, so the rounding looks smaller on dense screens.
        requestBuilder
            .transform(RoundedCorners(4))
            .apply(RequestOptions().placeholder(placeholder))
            .disallowHardwareConfig()
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }
}
