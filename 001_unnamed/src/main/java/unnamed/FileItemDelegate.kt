/*
 * Serves video attachments by reusing ContactFileAdapter's file-row handling. The constructor
 * forwards each dependency unchanged, passing selectionDelegate on as delegate. isForViewType
 * claims a position only when its item is a VideoAttachment.
 */
package unnamed

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

internal class FileItemDelegate constructor(
    context: Context,
    viewModel: FileViewModel,
    sizeFormatter: FileSizeFormatter,
    uploadProgressObserver: ObservableSource2,
    downloadProgressObserver: ContactUpdateSource,
    toolbar: Toolbar?,
    adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    adapterDataHolder: SectionedData<BaseAttachment.VideoAttachment>,
    selectionDelegate: SelectionManager<RecyclerView.ViewHolder>,
) : ContactFileAdapter<BaseAttachment.VideoAttachment>(
    context = context,
    viewModel = viewModel,
    sizeFormatter = sizeFormatter,
    uploadProgressObserver = uploadProgressObserver,
    downloadProgressObserver = downloadProgressObserver,
    toolbar = toolbar,
    adapter = adapter,
    adapterDataHolder = adapterDataHolder,
    delegate = selectionDelegate,
) {

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // position must lie within items; an out-of-range index throws instead of returning false.
        return items[position] is BaseAttachment.VideoAttachment
    }
}
