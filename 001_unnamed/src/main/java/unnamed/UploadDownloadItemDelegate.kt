package unnamed

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter delegate for PDF attachments. It passes its constructor dependencies to
 * ContactFileAdapter and also exposes them through the overridden properties below.
 */
class UploadDownloadItemDelegate(
    private val context: Context,
    override val viewModel: FileViewModel,
    private val sizeFormatter: FileSizeFormatter,
    private val uploadProgressObserver: ObservableSource2,
    private val downloadProgressObserver: ContactUpdateSource,
    override val toolbar: Toolbar?,
    private val adapter: Provider<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    private val adapterDataHolder: SectionedData<BaseAttachment.PdfAttachment>,
    private val delegate: SelectionManager<RecyclerView.ViewHolder>
) : ContactFileAdapter<BaseAttachment.PdfAttachment>(
    context,
    viewModel,
    sizeFormatter,
    uploadProgressObserver,
    downloadProgressObserver,
    toolbar,
    adapter,
    adapterDataHolder,
    delegate
) {

    override val dataHolder: SectionedData<BaseAttachment.PdfAttachment>
        get() = adapterDataHolder

    override val downloadProgressSource: ContactUpdateSource
        get() = downloadProgressObserver

    override val selectionDelegate: SelectionManager<RecyclerView.ViewHolder>
        get() = delegate

    override val uploadProgressSource: ObservableSource2
        get() = uploadProgressObserver

    /**
     * Claims a row only when the item at that position is a PdfAttachment; the position must be
     * within items or it throws.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is BaseAttachment.PdfAttachment
    }
}
