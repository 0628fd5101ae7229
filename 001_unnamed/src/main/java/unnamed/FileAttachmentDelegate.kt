/*
 * Plugs audio attachments into the shared contact-file adapter logic: the constructor hands every
 * dependency to ContactFileAdapter and the overrides expose the same objects back, so superclass
 * code reaches the view model, toolbar, selection manager and progress sources through these
 * getters. Only rows holding an AudioAttachment are claimed.
 */
package unnamed

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

internal class FileAttachmentDelegate(
    context: Context,
    private val viewModel: FileViewModel,
    sizeFormatter: FileSizeFormatter,
    private val uploadProgressObserver: ObservableSource2,
    private val downloadProgressObserver: ContactUpdateSource,
    private val toolbar: Toolbar?,
    adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    adapterDataHolder: SectionedData<BaseAttachment.AudioAttachment>,
    private val selectionManager: SelectionManager<RecyclerView.ViewHolder>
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
        selectionManager
    ) {

    override val dataHolder: SectionedData<BaseAttachment.AudioAttachment> get() = adapterDataHolder

    override fun getToolbar(): Toolbar? = toolbar

    /**
     * Returns the same FileViewModel as getViewModel2, seen through its ActiveStateListener type.
     */
    override fun getViewModel(): ActiveStateListener = getViewModel2()

    override val selectionDelegate: SelectionManager<RecyclerView.ViewHolder> get() = selectionManager

    override fun getUploadProgressSource(): ObservableSource2 = uploadProgressObserver

    override fun getViewModel2(): FileViewModel = viewModel

    /**
     * Indexes items directly, so position must lie within the list.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is BaseAttachment.AudioAttachment

    override fun getDownloadProgressSource(): ContactUpdateSource = downloadProgressObserver
}
