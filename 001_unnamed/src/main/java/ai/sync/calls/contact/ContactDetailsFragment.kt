/*
 * Shows a contact's tags with an extra custom item at the end, labelled add or edit depending on
 * whether any tags exist. An action on the tag view asks the view model to edit tags.
 */
package ai.sync.calls.contact

import com.tormetia.leader.R
import unnamed.CallInfoFragment
import unnamed.TagItem

class ContactDetailsFragment : CallInfoFragment() {

    override fun showTags(tags: List<TagItem>) {
        val addTagString = getString(if (tags.isEmpty()) R.string.add_tag else R.string.edit_tag)
        val addTag = TagItem.createCustom(addTagString, R.layout.view_contact_info_add_tag)
        // The action item is always last, after the real tags.
        val allTags = tags + addTag

        binding.tagsView.selectable = true
        binding.tagsView.onAction = { viewModel.onEditTags() }
        binding.tagsView.setTags(allTags)
    }
}
