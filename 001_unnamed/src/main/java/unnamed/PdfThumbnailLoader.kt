package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.tormetia.leader.R
import java.util.Objects

/**
 * Loads attachment thumbnails using Glide, with a PDF icon as placeholder.
 */
class PdfThumbnailLoader(private val context: Context) {
    /**
     * Glide.with runs only on the first load, not at construction.
     */
    private val requestManagerLazy: Lazy<RequestManager> = lazyNone { createRequestManager(context) }
    private val placeholderResId: Int = R.drawable.ic_pdf
    private val requestManager: RequestManager
        get() = requestManagerLazy.value

    companion object {
        private fun createRequestManager(context: Context): RequestManager =
            Glide.with(context)
    }

    /**
     * Loads a thumbnail into the given ImageView for the provided Attachment.
     *
     * @param imageView ImageView where the thumbnail will be loaded
     * @param item Attachment with file details
     */
    fun loadThumbnail(imageView: ImageView, item: Attachment) {
        val placeholder = placeholderResId

        // The previous request is cleared first, so a reused ImageView cannot show an earlier
        // attachment's image.
        GlideUtils.clear(imageView)

        var requestBuilder = when {
            // A non-null extension takes priority and is passed as the load model.
            item.extension != null -> requestManager.load(item.extension)
            AttachmentChecks.isRemote(item) -> {
                val model = ImageModel(
                    uuid = item.uuid,
                    url = item.url,
                    etag = Objects.requireNonNull(item.path)
                )
                requestManager.load(model)
            }
            else -> requestManager.load(placeholder)
        }

        requestBuilder = requestBuilder
            .centerCrop()
            .apply(RequestOptions().placeholder(placeholder))
            .transition(DrawableTransitionOptions.withCrossFade())

        requestBuilder.into(imageView)
    }
}
