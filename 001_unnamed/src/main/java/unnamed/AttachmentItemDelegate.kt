package unnamed

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

/**
 * Row delegate for OtherAttachment items; its constructor arguments are passed to
 * ContactFileAdapter under that class's parameter names.
 */
class AttachmentItemDelegate(
    private val context: Context,
    override val viewModel: FileViewModel,
    private val sizeFormatter: FileSizeFormatter,
    override val uploadProgressObserver: ObservableSource2,
    override val downloadProgressObserver: ContactUpdateSource,
    override val toolbar: Toolbar?,
    private val adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    override val adapterDataHolder: SectionedData<BaseAttachment.OtherAttachment>,
    override val delegate: SelectionManager<RecyclerView.ViewHolder>
) : ContactFileAdapter<BaseAttachment.OtherAttachment>(
    context = context,
    viewModel2 = viewModel,
    sizeFormatter2 = sizeFormatter,
    uploadProgressObserver2 = uploadProgressObserver,
    downloadProgressObserver2 = downloadProgressObserver,
    toolbar = toolbar,
    adapter = adapter,
    dataHolder = adapterDataHolder,
    delegate = delegate
) {

    /**
     * The same viewModel instance also serves as the list view model.
     */
    override val listViewModel: FileListViewModel
        get() = viewModel

    /**
     * Claims only positions holding an OtherAttachment; an out-of-range position throws instead of
     * returning false.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is BaseAttachment.OtherAttachment
    }
}
