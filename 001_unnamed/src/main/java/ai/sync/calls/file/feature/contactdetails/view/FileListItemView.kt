/*
 * A file-list row view that gets its preview dispatcher and size formatter by injection, inflates
 * its own layout, and swaps between a selection checkbox and the file status markers. The base
 * class supplies the marker views and calls updateSelection.
 */
package ai.sync.calls.file.feature.contactdetails.view

import ai.sync.calls.App
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.BaseFileListItemView
import unnamed.ContactFileItemBinding
import unnamed.FileSizeFormatter
import unnamed.MediaPreviewDispatcher
import unnamed.inflater
import unnamed.setLoading

class FileListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseFileListItemView(context, attrs, defStyleAttr) {

    @Inject
    override lateinit var imageHelper: MediaPreviewDispatcher

    @Inject
    override lateinit var sizeFormatter: FileSizeFormatter

    /**
     * Property initializers run in declaration order before the init block, so the layout is
     * inflated into this view before injection happens.
     */
    val binding = ContactFileItemBinding.inflate(context.inflater, this)

    init {
        // Until this call the lateinit fields are unset, and reading them throws
        // UninitializedPropertyAccessException.
        App.component.inject(this)
    }

    /**
     * Looked up with findViewById on every access rather than cached.
     */
    override val selectedView: TextView
        get() = findViewById(R.id.selected_checkbox_view)

    // While the selection checkbox is shown, the status markers and the more button are hidden.
    override fun updateSelection(selected: Boolean, show: Boolean) {
        selectedView.setLoading(show)
        // The activated state records the selection even while the checkbox is hidden. Only the
        // show branch below touches the other views, so hiding the checkbox leaves them as they
        // were.
        selectedView.isActivated = selected
        if (show) {
            uploadFailedMarkerView.setLoading(false)
            fileInProgressView.setLoading(false)
            fileProgressView.setLoading(false)
            binding.moreButton.setLoading(false)
        }
    }
}
