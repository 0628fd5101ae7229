/*
 * Adapter delegate for PDF attachments in a sectioned file list. It passes its constructor
 * arguments to ContactFileAdapter and also returns them through the overrides, so the base class
 * reads the data holder, selection manager and upload and download progress sources supplied here.
 */
package unnamed

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

internal class UploadDownloadItemDelegate(
    context: Context,
    viewModel: FileViewModel,
    sizeFormatter: FileSizeFormatter,
    private val uploadProgressObserver: ObservableSource2,
    private val downloadProgressObserver: ContactUpdateSource,
    toolbar: Toolbar?,
    adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    adapterDataHolder: SectionedData<BaseAttachment.PdfAttachment>,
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

    override fun getDownloadProgressSource(): ContactUpdateSource = downloadProgressObserver

    override val selectionDelegate: SelectionManager<RecyclerView.ViewHolder>
        get() = delegate

    override fun getUploadProgressSource(): ObservableSource2 = uploadProgressObserver

    /**
     * This delegate claims a row only when the item at position is a PdfAttachment. A position
     * outside the list makes the index lookup throw IndexOutOfBoundsException.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is BaseAttachment.PdfAttachment
    }
}
