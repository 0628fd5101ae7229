/*
 * List row for a file issue that reuses ContactItemView2's file-with-contact layout and binding
 * steps. Dependencies are injected before the layout is inflated, and the mime type step is
 * switched off.
 */
package ai.sync.calls.file.feature.issues.view

import ai.sync.calls.App
import android.content.Context
import android.util.AttributeSet
import com.tormetia.leader.R
import unnamed.Attachment
import unnamed.ContactItemView2
import unnamed.FileIssueListItemBinding
import unnamed.FileSizeFormatter
import unnamed.MediaPreviewDispatcher
import by.kirich1409.viewbindingdelegate.viewBinding

class FileIssueListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ContactItemView2(context, attrs, defStyleAttr) {

    init {
        // Injection fills imageHelper and sizeFormatter. Reading either one before this runs
        // throws UninitializedPropertyAccessException.
        App.component.inject(this)
        inflate(context, R.layout.view_list_item_contact_file_with_contact_info, this)
    }

    val binding by viewBinding(FileIssueListItemBinding::bind)

    override lateinit var imageHelper: MediaPreviewDispatcher

    override lateinit var sizeFormatter: FileSizeFormatter

    /**
     * Replaces the parent's mime type step with a no-op, so issue rows show no mime type.
     */
    override fun bindMimeType(item: Attachment) {
        // Deliberately does nothing
    }
}
