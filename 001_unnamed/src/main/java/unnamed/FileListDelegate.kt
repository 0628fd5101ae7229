/*
 * File-list adapter delegate for image attachments. It passes every constructor argument unchanged
 * to ContactFileAdapter. It adds only a getter for the concrete view model and a view-type test
 * that claims ImageAttachment items.
 */
package unnamed

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

internal class FileListDelegate(
    context: Context,
    private val viewModel: FileViewModel,
    sizeFormatter: FileSizeFormatter,
    uploadProgressObserver: ObservableSource2,
    downloadProgressObserver: ContactUpdateSource,
    toolbar: Toolbar?,
    adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    adapterDataHolder: SectionedData<BaseAttachment.ImageAttachment>,
    delegate: SelectionManager<RecyclerView.ViewHolder>
) : ContactFileAdapter<BaseAttachment.ImageAttachment>
    (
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
    /**
     * Returns the FileViewModel given at construction, so callers get the concrete type.
     */
    override fun getViewModel2(): FileViewModel = viewModel

    /**
     * Claims a position only when its item is an ImageAttachment; a position outside items throws.
     */
    override fun isForViewType(
        items: List<*>,
        position: Int
    ): Boolean = items[position] is BaseAttachment.ImageAttachment
}
