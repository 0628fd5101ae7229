package unnamed

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R

/**
 * Builds a files list's adapter: the attachment rows (ContactFileAdapter's delegates: preview, upload and
 * download progress, item menu, selection), and a plain row (title and size) for the kinds they leave (text).
 * A plain row's tap opens the file, or selects it while selection mode is on; the toolbar, when given, shows
 * "Select" during selection mode.
 */
class FilesAdapterDelegate(
    private val context: Context,
    private val viewModel: FileViewModel,
    private val uploadProgressObserver: ObservableSource2,
    private val downloadProgressObserver: ContactUpdateSource,
) {

    private var toolbar: Toolbar? = null
    private var isSelectionMode = false
    private var titleBeforeSelection: CharSequence? = null
    private var selection: SelectionManager<RecyclerView.ViewHolder>? = null

    fun withToolbar(toolbar: Toolbar?) = apply { this.toolbar = toolbar }

    fun build(): DelegatingDiffAdapter {
        lateinit var adapter: DelegatingDiffAdapter
        val adapterProvider = Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>> { adapter }
        val selection = SelectionManager(adapterProvider).also { this.selection = it }
        val sizeFormatter = FileSizeFormatter()
        lateinit var pdf: UploadDownloadItemDelegate
        lateinit var image: FileListDelegate
        lateinit var video: FileItemDelegate
        lateinit var audio: FileAttachmentDelegate
        lateinit var other: AttachmentItemDelegate
        pdf = UploadDownloadItemDelegate(context, viewModel, sizeFormatter, uploadProgressObserver, downloadProgressObserver,
            toolbar, adapterProvider, SectionedDataFactory.create({ adapter }, { pdf }), selection)
        image = FileListDelegate(context, viewModel, sizeFormatter, uploadProgressObserver, downloadProgressObserver,
            toolbar, adapterProvider, SectionedDataFactory.create({ adapter }, { image }), selection)
        video = FileItemDelegate(context, viewModel, sizeFormatter, uploadProgressObserver, downloadProgressObserver,
            toolbar, adapterProvider, SectionedDataFactory.create({ adapter }, { video }), selection)
        audio = FileAttachmentDelegate(context, viewModel, sizeFormatter, uploadProgressObserver, downloadProgressObserver,
            toolbar, adapterProvider, SectionedDataFactory.create({ adapter }, { audio }), selection)
        other = AttachmentItemDelegate(context, viewModel, sizeFormatter, uploadProgressObserver, downloadProgressObserver,
            toolbar, adapterProvider, SectionedDataFactory.create({ adapter }, { other }), selection)
        adapter = DelegatingDiffAdapter.Builder().addAdapter(pdf).addAdapter(image).addAdapter(video).addAdapter(audio)
            .addAdapter(other).addAdapter(FileRow()).build()
        return adapter
    }

    /** Returns true: the menu item that asks for it is handled. */
    fun enableSelectionMode(): Boolean {
        if (!isSelectionMode) {
            isSelectionMode = true
            selection?.startSelection()
            toolbar?.let {
                titleBeforeSelection = it.title
                it.setTitle(R.string.select)
            }
        }
        return true
    }

    fun disableSelectionMode() {
        if (isSelectionMode) {
            isSelectionMode = false
            selection?.run { endSelection(); notifyDataChanged() }
            toolbar?.title = titleBeforeSelection
        }
    }

    private inner class FileRow : ItemBinder<Attachment>() {
        private val sizeFormatter = FileSizeFormatter()

        override val layoutId = R.layout.item_file_row

        override fun onBind(position: Int, item: Attachment, viewHolder: ViewHolder) {
            viewHolder.itemView.findViewById<TextView>(R.id.file_title).text = item.title
            viewHolder.itemView.findViewById<TextView>(R.id.file_size).text = sizeFormatter.formatSize(item.size)
            viewHolder.itemView.setOnClickListener {
                if (isSelectionMode) viewModel.selectFile(item) else viewModel.onFileClicked(item)
            }
        }

        override fun isForViewType(items: List<*>, position: Int) = items[position] is Attachment
    }
}
