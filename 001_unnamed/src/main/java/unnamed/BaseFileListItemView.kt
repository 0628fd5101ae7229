package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tormetia.leader.R
import java.util.Locale

/** Base of the file rows: binds an Attachment as header (name), body (thumbnail), status (date, size, type), footer (upload state). */
abstract class BaseFileListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract var imageHelper: MediaPreviewDispatcher
    abstract var sizeFormatter: FileSizeFormatter

    // Looked up on each access: subclasses inflate their layout after this constructor.
    open val nameView: TextView get() = findViewById(R.id.file_name)
    open val imageView: ImageView get() = findViewById(R.id.file_image)
    open val statusView: TextView get() = findViewById(R.id.file_status_size)
    open val selectedView: TextView get() = findViewById(R.id.selected_checkbox_view)
    open val uploadFailedMarkerView: View get() = findViewById(R.id.upload_failed_mark_view)
    open val fileInProgressView: View get() = findViewById(R.id.file_in_progress_view)
    open val fileProgressView: View get() = findViewById(R.id.file_progress)

    open fun bind(item: Attachment) {
        bindHeader(item)
        bindBody(item)
        bindStatus(item)
        bindFooter(item)
    }

    open fun bindHeader(item: Attachment) = bindName(item)

    open fun bindBody(item: Attachment) = bindThumbnail(item)

    open fun bindStatus(item: Attachment) {
        bindCreatedAt(item)
        bindMimeType(item)
    }

    open fun bindFooter(item: Attachment) {
        uploadFailedMarkerView.setLoading(item.isUploadFailed)
        fileInProgressView.setLoading(item.isLoading)
    }

    open fun bindName(item: Attachment) {
        nameView.text = item.title
    }

    open fun bindThumbnail(item: Attachment) = imageHelper.show(imageView, item)

    open fun bindCreatedAt(item: Attachment) {
        statusView.text = sizeFormatter.formatFileInfo(item)
    }

    // Appends the file's type (its name's extension) after date and size.
    open fun bindMimeType(item: Attachment) {
        FileTypeChecks.guessMimeType(item, false)?.let { statusView.append(" - " + it.uppercase(Locale.ROOT)) }
    }

    // The file's kind (image, pdf ...) as its preview's description.
    open fun bindFileType(item: Attachment) {
        imageView.contentDescription = item.owner.name.lowercase(Locale.ROOT)
    }

    open fun updateSelection(selected: Boolean, show: Boolean) {
        selectedView.setLoading(show)
        selectedView.isActivated = selected
    }
}

/** The same base under the name ContactItemView2 extends. */
typealias BaseItemView = BaseFileListItemView
