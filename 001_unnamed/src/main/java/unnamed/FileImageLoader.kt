package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes

class FileImageLoader(
    private val context: Context,
) {

    companion object {

        private val placeholderRes = com.tormetia.leader.R.drawable.ic_file_play_placeholder

        private fun ImageView.loadImage(
            requestBuilder: ygd<Drawable>,
            @DrawableRes placeholderRes: Int,
        ) {
            // The view is cleared before every new load, whichever branch built the request.
            GlideUtils.clear(this)
            requestBuilder
                .j()
                .a(zhd().e0(placeholderRes))
                .e1(tf5.i())
                .M0(this)

        }

    }

    /**
     * Created on the first bind, not when the loader is constructed.
     */
    private val requestManager by lazy { com.bumptech.glide.a.u(context) }

    /**
     * Branch order matters: a non-null extension wins even for audio items.
     */
    fun bind(image: ImageView, item: Attachment) {
        image.loadImage(
            requestBuilder =
                when {
                    item.extension != null ->
                        requestManager.o(item.extension)
                    // Local audio items must have a non-null path, or the !! throws.
                    AttachmentChecks.isLocalAudio(item) ->
                        requestManager.n(
                            AudioThumbnailImage(
                                item.uuid,
                                item.url,
                                item.path!!
                            )
                        )
                    AttachmentChecks.isRemoteAudio(item) -> requestManager.n(
                        AudioFileUrl(
                            item.uuid,
                            item.url
                        )
                    )
                    else -> requestManager.m(placeholderRes)
                },
            placeholderRes
        )

    }

}
