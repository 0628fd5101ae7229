/*
 * Loads attachment thumbnails into an ImageView with Glide. bind picks the model to load, then
 * loadImage applies the same center crop, placeholder and cross-fade to every case. The Glide
 * request manager is created from the context on first use.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

class FileImageLoader(
    private val context: Context,
) {

    companion object {

        private val placeholderRes = com.tormetia.leader.R.drawable.ic_file_play_placeholder

        private fun ImageView.loadImage(
            requestBuilder: RequestBuilder<Drawable>,
            @DrawableRes placeholderRes: Int,
        ) {
            // Calls GlideUtils.clear on the view before starting the new request.
            GlideUtils.clear(this)
            requestBuilder
                .centerCrop()
                .apply(RequestOptions().placeholder(placeholderRes))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)

        }

    }

    /**
     * Lazy, so Glide.with(context) is called on the first bind only.
     */
    private val requestManager by lazy { Glide.with(context) }

    fun bind(image: ImageView, item: Attachment) {
        image.loadImage(
            requestBuilder =
                when {
                    item.extension != null ->
                        requestManager.load(item.extension)
                    AttachmentChecks.isLocalAudio(item) ->
                        requestManager.load(
                            AudioThumbnailImage(
                                item.uuid,
                                item.url,
                                item.path!!
                            )
                        )
                    AttachmentChecks.isRemoteAudio(item) -> requestManager.load(
                        AudioFileUrl(
                            item.uuid,
                            item.url
                        )
                    )
                    else -> requestManager.load(placeholderRes)
                },
            placeholderRes
        )

    }

}
