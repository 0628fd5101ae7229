/*
 * Hosts the search screen by wiring five child section fragments (notes, files, tasks, contacts,
 * tags) to one ViewModel. Text from inputViewModel goes through performSearch, which either shows
 * the idle state or passes the query to the ViewModel. Each list of results is split by item type,
 * each section receives only its own type, and the screen switches between its idle, empty and
 * results containers. The section adapters are kept in a list and cleared when the view is
 * destroyed.
 */
package ai.sync.calls.search.base

import ai.sync.calls.search.base.fragment.SectionSearchFragment
import ai.sync.calls.search.base.tags.TagSectionSearchFragment
import ai.sync.calls.search.suggestion.SearchSuggestionFragment
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import javax.inject.Inject
import unnamed.ActivityNavigation
import unnamed.BaseViewModelFragment
import unnamed.ContactPhoneActions2
import unnamed.DuringCallTaskHost
import unnamed.EventTracker2
import unnamed.FragmentInjector
import unnamed.FragmentSearchBinding
import unnamed.MultiTypeAdapter
import unnamed.Provider3
import unnamed.SearchResultsView
import unnamed.SearchRouter
import unnamed.SearchStateHolder
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.getNoOpHandler
import unnamed.setVisible
import unnamed.toTag

/**
 * Search screen showing results grouped by section: contacts, notes, files, tasks and tags.
 */
class SearchFragment : BaseViewModelFragment<SearchResultsView>() {

    lateinit var inputViewModel: SearchStateHolder
    lateinit var resultsViewModel: SearchRouter
    lateinit var searchNavigation: ContactPhoneActions2

    @Inject lateinit var adapterProvider: Provider3<MultiTypeAdapter>
    @Inject lateinit var activityNavigation: ActivityNavigation
    @Inject lateinit var analyticsTracker: EventTracker2

    /**
     * Found among the child fragments in onViewCreated; its ViewModel's task data controls whether
     * the suggestions container is shown.
     */
    private var suggestionsFragment: SearchSuggestionFragment? = null

    /**
     * Holds every adapter handed to a section so onDestroyView can clear them all.
     */
    private val sectionAdapters = mutableListOf<MultiTypeAdapter>()

    private val binding: FragmentSearchBinding
            by viewBinding({ fragment: Fragment -> FragmentSearchBinding.bind(fragment.requireView()) }, getNoOpHandler())

    override val layoutId: Int = R.layout.fragment_search

    /**
     * Clears each adapter and then empties the list, so a recreated view starts with fresh
     * adapters.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sectionAdapters.forEach { it.clear() }
        sectionAdapters.clear()
    }

    /**
     * The results target is detached while paused and reattached in onResume.
     */
    override fun onPause() {
        super.onPause()
        viewModel.showResults(null)
    }

    /**
     * Rerunning the current non-empty query on resume refreshes results that may have changed
     * while the screen was away.
     */
    override fun onResume() {
        super.onResume()
        viewModel.showResults(searchNavigation)
        val query = inputViewModel.searchText.value
        if (!query.isNullOrEmpty()) {
            performSearch(query)
        }
    }

    /** Track search start time for performance measurement */
    private var searchStartTime: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection happens before super so injected members exist when the base class sets up.
        FragmentInjector.inject(this)
        super.onViewCreated(view, savedInstanceState)

        // Each lookup casts straight to the expected type, so a layout missing one of these ids
        // fails here.
        suggestionsFragment = childFragmentManager
            .findFragmentById(R.id.fragment_suggestions) as SearchSuggestionFragment

        val searchNoteFragment = childFragmentManager
            .findFragmentById(R.id.search_note) as SectionSearchFragment
        val searchFileFragment = childFragmentManager
            .findFragmentById(R.id.search_file) as SectionSearchFragment
        val searchTaskFragment = childFragmentManager
            .findFragmentById(R.id.search_tasks) as SectionSearchFragment
        val searchContactFragment = childFragmentManager
            .findFragmentById(R.id.search_contact) as SectionSearchFragment
        val searchTagFragment = childFragmentManager
            .findFragmentById(R.id.search_tags) as TagSectionSearchFragment

        searchNoteFragment.setTitle(R.string.notes)
        searchFileFragment.setTitle(R.string.files)
        searchTaskFragment.setTitle(R.string.tasks_title)
        searchContactFragment.setTitle(R.string.contacts_title)

        // Each section gets its own adapter from the provider, recorded for clearing later.
        searchNoteFragment.adapter = adapterProvider.get().also { sectionAdapters += it }
        searchFileFragment.adapter = adapterProvider.get().also { sectionAdapters += it }
        searchTaskFragment.adapter = adapterProvider.get().also { sectionAdapters += it }
        searchContactFragment.adapter = adapterProvider.get().also { sectionAdapters += it }

        // Each action opens the full search for that section, passing the current text or an empty
        // string.
        searchNoteFragment.clickAction = { activityNavigation.openNoteSearch(getQueryText()) }
        searchFileFragment.clickAction = { activityNavigation.openFileSearch(getQueryText()) }
        searchTaskFragment.clickAction = { activityNavigation.openTaskSearch(getQueryText()) }
        searchContactFragment.clickAction = { activityNavigation.openContactSearch(getQueryText()) }

        // The callback assumes a Tags item and opens the tag search before tracking the event.
        searchTagFragment.callback = { item ->
            val tags = item as SearchItem.Tags
            activityNavigation.openTagSearch(tags.tags.toTag())
            analyticsTracker.trackEvent("SEARCH_TAG")
        }

        // Contacts use 3 while the other sections use 2.
        searchNoteFragment.threshold = 2
        searchFileFragment.threshold = 2
        searchTaskFragment.threshold = 2
        searchContactFragment.threshold = 3

        // This observer is how typed text reaches performSearch.
        inputViewModel.searchText.observe(viewLifecycleOwner) { query ->
            performSearch(query)
        }

        // Each count stream is routed to one section: errorCount to contacts, queryCount to notes,
        // recentCount to tasks and historyCount to files.
        viewModel.errorCount.observe(viewLifecycleOwner) { count ->
            searchContactFragment.updateCount(count)
        }

        viewModel.queryCount.observe(viewLifecycleOwner) { count ->
            searchNoteFragment.updateCount(count)
        }

        viewModel.recentCount.observe(viewLifecycleOwner) { count ->
            searchTaskFragment.updateCount(count)
        }

        viewModel.historyCount.observe(viewLifecycleOwner) { count ->
            searchFileFragment.updateCount(count)
        }

        // The elapsed time is measured from the searchStartTime set in performSearch. It is only
        // meaningful once a search has been started.
        viewModel.searchResults.observe(viewLifecycleOwner) { items ->
            val resultsTime = System.currentTimeMillis() - searchStartTime
            val contacts = items.filterIsInstance(SearchItem.Contact::class.java)
            val notes = items.filterIsInstance(SearchItem.Note2::class.java)
            val tasks = items.filterIsInstance(SearchItem.Task2::class.java)
            Log.d("SearchTiming", "[SEARCH_TIMING] results on UI: total=${items.size} (contacts=${contacts.size}, notes=${notes.size}, tasks=${tasks.size}), +${resultsTime}ms from search start")

            searchContactFragment.submitItems(contacts)
            searchNoteFragment.submitItems(notes)
            searchFileFragment.submitItems(items.filterIsInstance(SearchItem.File2::class.java))
            searchTaskFragment.submitItems(tasks)
            searchTagFragment.setItems(items.filterIsInstance(SearchItem.Tags::class.java))

            // Any non-empty list shows the results container, even when every visible section is
            // empty.
            if (items.isEmpty()) showEmptyResults() else showResults()
        }

        // The screen starts in the idle state until a query of at least two characters produces
        // results.
        showIdleState()

        (suggestionsFragment?.viewModel as DuringCallTaskHost?)?.getTasks()?.observe(viewLifecycleOwner) { item ->
            val visible = item.contacts.isNotEmpty() || item.notes.isNotEmpty() || item.tags.isNotEmpty()
            // The container is visible when contacts, notes or tags are present; tasks alone do
            // not show it.
            binding.suggestionsContainer.setVisible(visible)
        }
    }

    /**
     * Queries shorter than two characters show the idle state and are not sent. For example, "a"
     * shows idle, while "ab" records the start time and calls setQuery.
     */
    private fun performSearch(query: String) {
        if (query.length == 0 || query.length < 2) {
            showIdleState()
        } else {
            searchStartTime = System.currentTimeMillis()
            Log.d("SearchTiming", "[SEARCH_TIMING] search triggered: '$query'")
            viewModel.setQuery(query)
        }
    }

    /**
     * Returns an empty string when no text has been entered yet.
     */
    fun getQueryText(): String = inputViewModel.searchText.value ?: ""

    /**
     * Exactly one of the three containers is visible in each of these state methods.
     */
    private fun showIdleState() {
        binding.idleContainer.setVisible(true)
        binding.emptyContainer.setVisible(false)
        binding.resultsContainer.setVisible(false)
    }

    private fun showEmptyResults() {
        binding.idleContainer.setVisible(false)
        binding.emptyContainer.setVisible(true)
        binding.resultsContainer.setVisible(false)
    }

    private fun showResults() {
        binding.idleContainer.setVisible(false)
        binding.emptyContainer.setVisible(false)
        binding.resultsContainer.setVisible(true)
    }

    companion object
}
