package unnamed

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.tormetia.leader.R

/**
 * Builds a files list's adapter: one row per attachment (its title and size). A tap opens the file, or
 * selects it while selection mode is on; the toolbar, when given, shows "Select" during selection mode.
 */
class FilesAdapterDelegate(private val viewModel: FileViewModel) {

    private var toolbar: Toolbar? = null
    private var isSelectionMode = false
    private var titleBeforeSelection: CharSequence? = null

    fun withToolbar(toolbar: Toolbar?) = apply { this.toolbar = toolbar }

    fun build(): DelegatingDiffAdapter = DelegatingDiffAdapter.Builder().addAdapter(FileRow()).build()

    /** Returns true: the menu item that asks for it is handled. */
    fun enableSelectionMode(): Boolean {
        if (!isSelectionMode) {
            isSelectionMode = true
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
