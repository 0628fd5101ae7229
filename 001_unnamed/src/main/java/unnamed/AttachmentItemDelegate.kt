/*
 * Supplies the list delegate for plain file attachments. It passes every collaborator unchanged to
 * ContactFileAdapter and fills in only what the base leaves open: which view model to use and
 * which items it draws.
 */
package unnamed

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

internal class AttachmentItemDelegate(
    context: Context,
    private val viewModel: FileViewModel,
    sizeFormatter: FileSizeFormatter,
    uploadProgressObserver: ObservableSource2,
    downloadProgressObserver: ContactUpdateSource,
    toolbar: Toolbar?,
    adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    adapterDataHolder: SectionedData<BaseAttachment.OtherAttachment>,
    delegate: SelectionManager<RecyclerView.ViewHolder>
) : ContactFileAdapter<BaseAttachment.OtherAttachment>(
    context = context,
    viewModel = viewModel,
    sizeFormatter = sizeFormatter,
    uploadProgressObserver = uploadProgressObserver,
    downloadProgressObserver = downloadProgressObserver,
    toolbar = toolbar,
    adapter = adapter,
    adapterDataHolder = adapterDataHolder,
    delegate = delegate
) {

    /**
     * Returns the same view model the constructor received and passed on to the base.
     */
    override fun getViewModel2(): FileViewModel = viewModel

    /**
     * Returns true only when the item at this position is an OtherAttachment, and false for any
     * other item, including null; position must lie within items.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is BaseAttachment.OtherAttachment
    }
}
