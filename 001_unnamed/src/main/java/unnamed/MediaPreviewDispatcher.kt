package unnamed

import android.content.Context
import android.widget.ImageView

/**
 * Picks an image loader for an attachment preview from its media type.
 */
class MediaPreviewDispatcher(
    private val context: Context,
    private val getDownloadLinkUseCase: GetFileDownloadLinkUseCase,
    private val showImageUseCase: tzc<ThumbnailImageLoader>,
    private val showAudioUseCase: tzc<FileImageLoader>,
    private val showVideoUseCase: tzc<ThumbnailLoader>,
    private val showPdfUseCase: tzc<PdfThumbnailLoader>,
    private val showTiffUseCase: tzc<TiffImageLoader>,
    private val showOtherUseCase: tzc<GlideImageLoader>
) {

    /**
     * Only the loader for the matching type is fetched through get().
     */
    fun show(imageView: ImageView, item: Attachment) {
        when (item.owner) {
            MediaType.IMAGE -> {
                // TIFF images use their own loader instead of the regular image loader.
                if (isTiff(item)) {
                    showTiffUseCase.get().loadImage(imageView, item)
                } else {
                    showImageUseCase.get().display(imageView, item)
                }
            }
            MediaType.AUDIO -> showAudioUseCase.get().bind(imageView, item)
            MediaType.VIDEO -> showVideoUseCase.get().load(imageView, item)
            MediaType.PDF -> showPdfUseCase.get().loadThumbnail(imageView, item)
            else -> showOtherUseCase.get().loadImage(imageView, item)
        }
    }
}
