/*
 * Fragment that shows one titled section of search results: a header, a count badge, a "more"
 * button and a list backed by an adapter the caller supplies. The caller sets adapter, threshold
 * and clickAction on the instance. The adapter is attached only in onResume, so it must be
 * assigned before the first resume to appear. submitItems hides the whole section when there are
 * no results and otherwise puts an Empty row between consecutive results. updateCount decides
 * whether the badge and the "more" button show.
 */
package ai.sync.calls.search.base.fragment

import ai.sync.calls.search.base.SearchItem
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import unnamed.BackPressHandler
import unnamed.FragmentViewBindingDelegate
import unnamed.MultiTypeAdapter
import unnamed.RootViewUtils
import unnamed.SectionBinding
import unnamed.setVisible

class SectionSearchFragment : BackPressHandler() {

    /**
     * Builds the binding from the fragment's view through BindingFactory, so reading binding
     * before onViewCreated or after the view is gone fails.
     */
    private val bindingDelegate = FragmentViewBindingDelegate.create(
        this,
        BindingFactory(),
        RootViewUtils.noOpHandler
    )
    private val binding: SectionBinding by bindingDelegate

    var adapter: MultiTypeAdapter? = null
    var threshold: Int = 0
    override val layoutId: Int = R.layout.fragment_search_section
    override val screenName: String = "SectionSearchFragment"
    var clickAction: () -> Unit = { }

    override fun onResume() {
        super.onResume()
        // Attaches the adapter only once, so repeated resumes do not reset the list's adapter.
        if (binding.sectionList.adapter == null) {
            binding.sectionList.adapter = adapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sectionRoot.setVisible(true)
        // Defaults the header to the notes string; setTitle replaces it afterwards.
        binding.sectionHead.setText(R.string.notes)
        binding.sectionMore.setOnClickListener {
            clickAction()
        }
    }

    fun updateCount(count: Int) {
        // With threshold 3, a count of 4 shows "more" and a count of 3 hides it; the badge hides
        // only at zero.
        binding.sectionMore.setVisible(count > threshold)
        binding.sectionCounter.setVisible(count > 0)
        binding.sectionCounter.text = count.toString()
    }

    fun submitItems(items: List<SearchItem>) {
        // An empty list hides the section but is still passed to the adapter, clearing old rows.
        binding.sectionRoot.setVisible(items.isNotEmpty())
        // For results [A, B, C] the adapter receives [A, EMPTY, B, EMPTY, C].
        adapter?.setItems(items.asSequence().mapIndexed(::wrapWithHeader).flatten().toList())
    }

    /**
     * Only the first item gets no leading Empty, so a separator never precedes the list or trails
     * it.
     */
    private fun wrapWithHeader(index: Int, item: SearchItem): List<SearchItem> {
        return if (index == 0) {
            listOf(item)
        } else {
            listOf(SearchItem.Empty.EMPTY, item)
        }
    }

    fun setTitle(title: Int) {
        binding.sectionHead.setText(title)
    }

    /**
     * Called by the binding delegate; requireView throws if the fragment has no view at that
     * moment.
     */
    private class BindingFactory : (Fragment) -> SectionBinding {
        override fun invoke(fragment: Fragment): SectionBinding {
            return SectionBinding.bind(fragment.requireView())
        }
    }
}
