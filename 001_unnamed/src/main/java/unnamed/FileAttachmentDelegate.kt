package unnamed

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

/**
 * Delegate for audio attachments only. Each accessor below returns the constructor argument of the
 * same role.
 */
class FileAttachmentDelegate(
    private val context: Context,
    private val viewModel: FileViewModel,
    private val sizeFormatter: FileSizeFormatter,
    private val uploadProgressObserver: ObservableSource,
    private val downloadProgressObserver: ContactUpdateSource,
    private val toolbar: Toolbar?,
    private val adapter: Provider<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    private val adapterDataHolder: SectionedData<BaseAttachment.AudioAttachment>,
    private val selectionDelegate: SelectionManager<RecyclerView.ViewHolder>
) :
    ContactFileAdapter<BaseAttachment.AudioAttachment>(
        context,
        viewModel,
        sizeFormatter,
        uploadProgressObserver,
        downloadProgressObserver,
        toolbar,
        adapter,
        adapterDataHolder,
        selectionDelegate
    ) {

    override fun getDataHolder(): SectionedData<BaseAttachment.AudioAttachment> = adapterDataHolder

    override fun getToolbar(): Toolbar? = toolbar

    /**
     * Delegates to getViewModel2, so both accessors return the same FileViewModel instance.
     */
    override fun getViewModel(): ActiveStateListener = getViewModel2()

    override fun getSelectionDelegate(): SelectionManager<RecyclerView.ViewHolder>? = selectionDelegate

    override fun getUploadProgressSource(): ObservableSource? = uploadProgressObserver

    override fun getViewModel2(): FileViewModel = viewModel

    /**
     * Claims a position only when its item is an AudioAttachment. The position must be within
     * items, or the lookup throws.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean =
        items[position] is BaseAttachment.AudioAttachment

    override fun getDownloadProgressSource(): ContactUpdateSource? = downloadProgressObserver
}
