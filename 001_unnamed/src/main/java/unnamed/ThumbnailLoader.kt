/*
 * Loads an attachment's thumbnail into an ImageView with Glide. The source is chosen by which
 * attachment fields are set, and every request is center-cropped, shows a placeholder and
 * cross-fades. The Glide RequestManager is built from the stored context on first use.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.tormetia.leader.R

class ThumbnailLoader(context: Context) {
    private val context: Context = context

    /**
     * Created on first access rather than in the constructor.
     */
    private val requestManager: Lazy<RequestManager> = lazyNone { buildRequestManager(this) }
    private val placeholderRes: Int = R.drawable.ic_file_play_placeholder

    private val getRequestManager: RequestManager
        get() = requestManager.value

    private fun buildRequestManager(loader: ThumbnailLoader): RequestManager {
        return Glide.with(loader.context)
    }

    private fun loadInto(
        imageView: ImageView,
        placeholder: Int,
        glideRequest: RequestBuilder<Drawable>
    ) {
        // Runs before each new request for the view.
        GlideUtils.clear(imageView)
        glideRequest.centerCrop()
            .apply(RequestOptions().placeholder(placeholder))
            .transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
    }

    fun load(imageView: ImageView, item: Attachment) {
        val glideRequest: RequestBuilder<Drawable>
        val placeholder = this.placeholderRes

        // The checks run in order: extension, then local path, then remote uuid, and the
        // placeholder last.
        if (item.extension != null) {
            glideRequest = this.getRequestManager.load(item.extension)
        } else if (isLocalPath(item)) {
            // This branch is reached only when extension is null, so the thumbnail request is
            // given that null extension.
            glideRequest =
                this.getRequestManager.load(item.path).thumbnail(
                    this.getRequestManager.load(
                        item.extension
                    )
                )
        } else if (isRemoteUuid(item)) {
            // Remote items are loaded through a FileUrl built from the attachment's uuid and url.
            glideRequest = this.getRequestManager.load(
                FileUrl(
                    item.uuid,
                    item.url
                )
            )
        } else {
            // With no usable source, the placeholder drawable itself is loaded as the image.
            glideRequest = this.getRequestManager.load(placeholder)
        }


        // Every branch ends here, so all of them share the same crop, placeholder and cross-fade.
        loadInto(imageView, placeholder, glideRequest)
    }
}
