/*
 * List row view for a suggested file with contact info, built on ContactItemView2. During
 * construction it injects the media preview and size formatter dependencies from the app
 * component, then inflates its layout directly into itself, so the view is its own root. The
 * binding is then built over this same view group.
 */
package ai.sync.calls.file.feature.suggestion.view

import ai.sync.calls.App
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.ContactItemView2
import unnamed.FileSizeFormatter
import unnamed.MediaPreviewDispatcher
import unnamed.RootViewUtils
import unnamed.ViewBindingDelegate
import unnamed.ViewBindingDelegate2
import unnamed.ViewBindingProperty2
import unnamed.ViewListItemContactFileWithContactInfoBinding

class SuggestionFileListItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ContactItemView2(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @Inject
    override lateinit var imageHelper: MediaPreviewDispatcher

    @Inject
    override lateinit var sizeFormatter: FileSizeFormatter

    init {
        // Injection runs before inflation, so both lateinit fields are set by the time
        // construction ends.
        App.component.inject(this)
        View.inflate(context, R.layout.view_list_item_contact_file_with_contact_info, this)
    }

    // In edit mode the already inflated layout is bound right away, otherwise on first access
    val binding: ViewListItemContactFileWithContactInfoBinding by run<ViewBindingProperty2<ViewGroup, ViewListItemContactFileWithContactInfoBinding>> {
        // Passed only to the deferred delegate; the edit-mode branch does not use it.
        val onViewDestroyed = RootViewUtils.emptyVbCallback<ViewListItemContactFileWithContactInfoBinding>()
        if (isInEditMode) {
            ViewBindingDelegate(ViewListItemContactFileWithContactInfoBinding.bind(this))
        } else {
            ViewBindingDelegate2(onViewDestroyed) { group: ViewGroup ->
                ViewListItemContactFileWithContactInfoBinding.bind(group)
            }
        }
    }
}
