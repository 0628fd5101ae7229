package unnamed

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds video attachments through ContactFileAdapter and adds only the view type check.
 */
internal class FileItemDelegate constructor(
    private val context: Context,
    override val viewModel: FileViewModel,
    private val sizeFormatter: FileSizeFormatter,
    override val uploadProgressObserver: UploadProgressObserver,
    override val downloadProgressObserver: DownloadProgressObserver,
    override val toolbar: Toolbar?,
    private val adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    override val adapterDataHolder: SectionedData<BaseAttachment.VideoAttachment>,
    override val selectionDelegate: SelectionManager<RecyclerView.ViewHolder>,
) : ContactFileAdapter<BaseAttachment.VideoAttachment>(
    context = context,
    viewModel = viewModel,
    sizeFormatter = sizeFormatter,
    uploadProgressObserver = uploadProgressObserver,
    downloadProgressObserver = downloadProgressObserver,
    toolbar = toolbar,
    adapter = adapter,
    adapterDataHolder = adapterDataHolder,
    selectionDelegate = selectionDelegate,
) {

    /**
     * Claims a position only when its item is a video attachment, leaving other attachment types
     * to other delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is BaseAttachment.VideoAttachment
    }
}
