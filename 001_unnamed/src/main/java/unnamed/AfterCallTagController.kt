package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R

/**
 * The after-call tag tab: the caller's tags, selected ones first; selecting a tag adds it to the
 * contact and unselecting removes it (TagsEditor, CallTagsViewModel).
 */
class AfterCallTagController(
    fragment: Fragment,
    private val context: Context,
    private val limitsRouter: SubscriptionGate,
) : BaseTabController<TagsEditor>(fragment) {

    override val rootView: View = inflater.inflate(R.layout.view_after_call_tag, null, false)
    override val binding: AfterCallTagBinding = AfterCallTagBinding.bind(rootView)

    override fun createView(): View {
        binding.tags.selectable = true
        viewModel.tags.observe(this) { binding.tags.setTags(it) }
        viewModel.errorMessage.observe(this) { text ->
            binding.textError.text = text
            binding.textError.setVisibilityIfNotBlank(text)
        }
        // Each emission means the contact already holds the most tags allowed.
        viewModel.isLimitReachedLiveData.observe(this) {
            context.showToast(getLocalizedString(context, R.string.max_tag_amount_error))
        }
        // A tag is added only when the subscription allows one more contact with tags.
        binding.tags.onSelected = { tag ->
            if (limitsRouter.checkContacts(listOf(viewModel.callInfo.contact.uuid))) viewModel.addTag(tag)
        }
        binding.tags.onUnselected = { tag -> viewModel.removeTag(tag) }
        return rootView
    }
}
