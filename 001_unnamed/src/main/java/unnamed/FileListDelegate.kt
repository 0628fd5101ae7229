package unnamed

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter delegate for image attachment rows; every constructor argument is passed straight to the
 * base class.
 */
class FileListDelegate(
    context: Context,
    override val viewModel: FileViewModel,
    sizeFormatter: FileSizeFormatter,
    override val uploadProgressObserver: ObservableSource2,
    override val downloadProgressObserver: ContactUpdateSource,
    override val toolbar: Toolbar?,
    adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    override val adapterDataHolder: SectionedData<BaseAttachment.ImageAttachment>,
    override val delegate: SelectionManager<RecyclerView.ViewHolder>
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
     * Same instance as viewModel, exposed under the base class's name.
     */
    override val baseViewModel get() = viewModel

    /**
     * Claims only rows holding an ImageAttachment; other row types go to other delegates.
     */
    override fun isForViewType(
        items: List<*>,
        position: Int
    ): Boolean = items[position] is BaseAttachment.ImageAttachment
}
