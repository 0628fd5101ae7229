/*
 * Shows tag search items as one selectable tag row and hides the whole section when the list is
 * empty. When the user unselects a tag, it is wrapped back into a SearchItem.Tags and passed to
 * the callback, which does nothing until a host assigns one. setItems goes through the view
 * binding, so it needs the view to exist.
 */
package ai.sync.calls.search.base.tags

import ai.sync.calls.search.base.SearchItem
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import unnamed.BackPressHandler
import unnamed.SectionBinding2
import unnamed.TagItem
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.getNoOpHandler
import unnamed.setVisible

class TagSectionSearchFragment : BackPressHandler() {

    private val binding: SectionBinding2
            by viewBinding({ fragment: Fragment -> SectionBinding2.bind(fragment.requireView()) }, getNoOpHandler())

    /**
     * Starts as a no-op so that unselect events arriving before a host sets a callback are dropped
     * without error.
     */
    var callback: (SearchItem) -> Unit = ::emptyCallback

    override val layoutId: Int = R.layout.fragment_search_tag_section

    private fun emptyCallback(item: SearchItem) {
    }

    private fun notifyUnselected(f: TagSectionSearchFragment, tag: TagItem) {
        f.callback(SearchItem.Tags(tag))
    }

    fun setItems(items: List<SearchItem.Tags>) {
        binding.sectionTags.setTags(items.map {
            it.tags
        })

        binding.sectionRoot.setVisible(items.isNotEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sectionTags.selectable = true
        // The lambda reads callback each time a tag is unselected, so a callback assigned after
        // onViewCreated is still used.
        binding.sectionTags.onUnselected = { tag -> notifyUnselected(this, tag) }
    }
}
