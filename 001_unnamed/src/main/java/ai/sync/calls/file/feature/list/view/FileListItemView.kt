/*
 * A list row view that, on construction, fills its size formatter and media preview dispatcher
 * from the app's dependency component and then inflates its row layout into itself.
 */
package ai.sync.calls.file.feature.list.view

import ai.sync.calls.App
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tormetia.leader.R
import unnamed.Attachment
import unnamed.BaseFileListItemView
import unnamed.FileSizeFormatter
import unnamed.MediaPreviewDispatcher

class FileListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFileListItemView(context, attrs, defStyleAttr) {

    override lateinit var sizeFormatter: FileSizeFormatter

    override lateinit var imageHelper: MediaPreviewDispatcher

    init {
        // Injection runs before inflation, so both lateinit properties are set by the time the
        // layout exists; reading either one before inject would throw
        // UninitializedPropertyAccessException.
        App.component.inject(this)
        View.inflate(context, R.layout.view_list_item_contact_file_with_contact_info, this)
    }

    override fun bind(item: Attachment) {
    }

}
