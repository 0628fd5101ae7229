/*
 * Search result row for a file, built on ContactItemView2 and its file-with-contact layout.
 * bindItem fills each part of the row from one SearchItem.File2.
 */
package ai.sync.calls.file.feature.search.view

import ai.sync.calls.App
import ai.sync.calls.search.base.SearchItem
import android.content.Context
import android.util.AttributeSet
import com.tormetia.leader.R
import unnamed.ContactItemView2
import unnamed.FileSizeFormatter
import unnamed.MediaPreviewDispatcher

class SearchFileListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ContactItemView2(context, attrs, defStyleAttr) {

    init {
        // Injection runs before inflation and fills the two lateinit dependencies declared below.
        App.component.inject(this)
        inflate(context, R.layout.view_list_item_contact_file_with_contact_info, this)
    }

    override lateinit var imageHelper: MediaPreviewDispatcher

    override lateinit var sizeFormatter: FileSizeFormatter

    /**
     * The steps run in the order listed. Only the name step is defined here; the other steps come
     * from ContactItemView2.
     */
    fun bindItem(item: SearchItem.File2) {
        bindContact(item)
        bindName(item)
        bindCreatedAt(item)
        bindMimeType(item)
        bindFileType(item)
        bindThumbnail(item)
    }

    fun bindName(item: SearchItem.File2) {
        // The call in bindItem resolves to this File2 version. Setting the spanned title keeps any
        // spans it carries in the text view.
        nameView.text = item.spannedTitle
    }
}
