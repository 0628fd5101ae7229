/*
 * Shows a preview of an attachment in an ImageView, picking a loader by the attachment's owner
 * media type. Each loader is fetched with get() from its Provider3 on each call. Images are split
 * into TIFF and non-TIFF, and any type other than image, audio, video or PDF falls back to the
 * Glide loader.
 */
package unnamed

import android.content.Context
import android.widget.ImageView

class MediaPreviewDispatcher(
    private val context: Context,
    private val getDownloadLinkUseCase: GetFileDownloadLinkUseCase,
    private val showImageUseCase: Provider3<ThumbnailImageLoader>,
    private val showAudioUseCase: Provider3<FileImageLoader>,
    private val showVideoUseCase: Provider3<ThumbnailLoader>,
    private val showPdfUseCase: Provider3<PdfThumbnailLoader>,
    private val showTiffUseCase: Provider3<PreviewImageLoader>,
    private val showOtherUseCase: Provider3<GlideImageLoader>
) {

    fun show(imageView: ImageView, item: Attachment) {
        when (item.owner) {
            MediaType2.IMAGE -> {
                // A TIFF image goes to the preview loader instead of the thumbnail loader.
                if (item.isTiff) {
                    showTiffUseCase.get().loadImage(imageView, item)
                } else {
                    showImageUseCase.get().display(imageView, item)
                }
            }
            MediaType2.AUDIO -> showAudioUseCase.get().bind(imageView, item)
            MediaType2.VIDEO -> showVideoUseCase.get().load(imageView, item)
            MediaType2.PDF -> showPdfUseCase.get().loadThumbnail(imageView, item)
            else -> showOtherUseCase.get().loadImage(imageView, item)
        }
    }
}
