/*
 * Shows a task list in a RecyclerView that the view model drives. LiveData streams feed the task
 * rows, the title, the sort menu and single-row refreshes, while Rx streams feed the assignee
 * filter and the progress bar. The selection, view-attach and scroll listeners are looked up
 * through the host activity's FragmentProvider on each access, so a host without one gets null.
 * Scroll forwarding and the proposal listener are set in onResume and cleared in onPause. Drag
 * reordering is attached when the view is created and detached whenever a sort other than custom
 * is picked from the menu.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/** Task list screen with a sort menu and an assignee filter. */
class TaskListFragment : BaseSearchFragment<BoardColumnView>(), HasAndroidInjector {
 /**
  * Dagger fills these fields. The fragment also returns androidInjector, so fragments below it can
  * be injected through it.
  */
 @Inject lateinit var adapter: DelegatingDiffAdapter; @Inject lateinit var taskNavigation: TaskListNavigation; @Inject lateinit var multiselectMemberNavigation: PickSeveralMemberDialogLauncher; @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
	interface ContactSelectionListener { fun onContactSelected(contactUuid: String); fun onContactByChanged(contactUuid: String?, contactBy: ProposalListener.ContactBy) }
	interface ViewAttachListener { fun onViewAttached(fragment: TaskListFragment, view: View) }
	/**
	 * membersBinding returns the same object as binding. touchHelper is lateinit and is set in
	 * onViewCreated, so the sort actions must not run before the view exists.
	 */
	private val binding by viewBinding(FragmentListTaskBinding::bind); private val membersBinding get() = binding; private var scrollListener: RecyclerView.OnScrollListener? = null; private lateinit var touchHelper: ItemTouchHelper

	/**
	 * Resolved on each read from the fragment the host activity supplies. It is null when the
	 * activity is not a FragmentProvider, or when its fragment does not implement the interface.
	 */
	val contactSelectionListener get() = (activity as? FragmentProvider)?.getFragment() as? ContactSelectionListener
	private val viewerListener get() = (activity as? FragmentProvider)?.getFragment() as? ViewAttachListener
	private val scrollCallbacks get() = (activity as? FragmentProvider)?.getFragment() as? ScrollCallbacks
	override val layoutId: Int = R.layout.fragment_list_task
	/**
	 * Removes the listener created in onResume, so no scroll events reach the host while the
	 * fragment is paused.
	 */
	override fun onPause() { super.onPause(); viewModel.setProposalListener(null); scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) } }
	/**
	 * A fresh scroll listener is made on each resume and forwards both callbacks with this
	 * fragment as the source. When no ScrollCallbacks host exists, nothing is added and
	 * scrollListener keeps its previous value.
	 */
	override fun onResume() { super.onResume(); viewModel.setProposalListener(taskNavigation); viewModel.onResumed(); scrollCallbacks?.let { cb -> scrollListener = object : RecyclerView.OnScrollListener() { override fun onScrollStateChanged(rv: RecyclerView, s: Int) = cb.onScrollStateChanged(this@TaskListFragment, rv, s); override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) = cb.onScrolled(this@TaskListFragment, rv, dx, dy) }.also { binding.recyclerView.addOnScrollListener(it) } } }
	override fun onViewCreated(view: View, s: Bundle?) {
		// The host's ViewAttachListener, if any, is told right after super, so it receives the
		// created view.
		super.onViewCreated(view, s); viewerListener?.onViewAttached(this, view)
		membersBinding.filterView.setOnClearListener(::onSelectAllClicked)
		membersBinding.filterView.setOnAssignListener(::showMemberPicker)
		// These Rx subscriptions are disposed when the view is destroyed; the tags only label
		// debug logs.
		viewModel.observeSelectedIds().subscribeObservableTagged(LogLevel.DEBUG, "selectedMembersObs", membersBinding.filterView::setAssigned).disposeOnDestroyView()
		viewModel.observeState().subscribeObservableTagged(LogLevel.DEBUG, " showAssigneeFilter ", ::applyAssignedFilter).disposeOnDestroyView()
		viewModel.observeLoading().subscribeObservableLogged(::setLoadingVisible).disposeOnDestroyView()
		bindClickListeners()
		binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
		binding.recyclerView.adapter = adapter
		binding.sortAnchor.setOnClickListener(::onAddClick)
		// The observers use viewLifecycleOwner, so they stop with the view rather than with the
		// fragment.
		viewModel.loadingState.observe(viewLifecycleOwner, Observer { taskDisplayData -> renderTasks(taskDisplayData) })
		viewModel.title.observe(viewLifecycleOwner, Observer(::setTitle))
		viewModel.sortOptions.observe(viewLifecycleOwner, Observer(::applySortConfig))
		viewModel.columnTitles.observe(viewLifecycleOwner, Observer(::refreshItem))
		// Drag reordering starts attached whatever the current sort is. The sort actions below
		// detach it or attach it again.
		val touchCallback = ReorderTouchCallback(adapter, viewModel)
		touchHelper = ItemTouchHelper(touchCallback).also { it.attachToRecyclerView(binding.recyclerView) }
	}
	/**
	 * The select button opens the sort dialog but is hidden at once, so it only acts if something
	 * later makes it visible.
	 */
	private fun bindClickListeners() { binding.selectButton.setOnClickListener(::onSelectRequested); binding.selectButton.isGone = true }
	/**
	 * A tap on the sort anchor only asks for a refresh. The sort menu itself appears when
	 * sortOptions emits.
	 */
	private fun onAddClick(v: View) { viewModel.onRefresh() }
	private fun onSelectRequested(v: View) { viewModel.showSortDialog() }
	private fun showMemberPicker() { multiselectMemberNavigation.showMemberPicker() }
	private fun onSelectAllClicked() { viewModel.clearSelection() }
	private fun setLoadingVisible(visible: Boolean) { binding.progressBar.animateVisibility(visible) }
	private fun applySortConfig(menuConfig: SortOptionItem) { showSortMenu(menuConfig) }
	private fun applyAssignedFilter(filterMode: FilterMode) { membersBinding.filterView.updateInviteVisibility(filterMode) }
	private fun showSortMenu(menuConfig: SortOptionItem) {
		FileContextMenu(requireContext(), R.layout.menu_sort_task).apply {
			addItem(R.id.menu_sort_custom, ::applyCustomSort)
			addItem(R.id.menu_sort_important, ::applyImportantSort)
			addItem(R.id.menu_sort_due_date, ::applyDueDateSort)
			addItem(R.id.menu_sort_completed, ::applyCompletedSort)
			addItem(R.id.menu_sort_reminders, ::applyRemindersSort)
		}.let { menu ->
			val id = when (menuConfig.contentType) {
				ContentType.IMPORTANT -> R.id.menu_sort_important; ContentType.DUE_DATE -> R.id.menu_sort_due_date; ContentType.COMPLETED -> R.id.menu_sort_completed; ContentType.REMINDERS -> R.id.menu_sort_reminders
				ContentType.CUSTOM -> R.id.menu_sort_custom
			}
			(menu.findItemView(id) as ViewGroup?)?.getChildAt(0)?.let { it as? TextView }?.setTextColor(ContextCompat.getColor(requireContext(), R.color.main))
			menu.showAsDropDown(binding.sortAnchor)
		}
	}
	/**
	 * The empty view is shown exactly when the new list is empty; for example, 0 tasks makes it
	 * visible.
	 */
	private fun renderTasks(taskDisplayData: TaskDisplayData) { Logger.log(LogLevel.DEBUG) { "on new taskDisplayData" }; adapter.updateData(taskDisplayData.taskList); binding.emptyView.setVisible(taskDisplayData.taskList.isEmpty()) }
	private fun setTitle(s: String) { binding.titleView.text = s }
	/**
	 * Expects a row whose task id equals the emitted value. It is re-bound with the
	 * "KEY_ANIMATE_COMPLETE" payload instead of a full rebind.
	 */
	private fun refreshItem(s: String) { adapter.notifyItemChanged(adapter.findItemPosition { it is TaskWithCaller && it.task.id == s }!!, "KEY_ANIMATE_COMPLETE") }
	/**
	 * Every sort other than custom detaches the touch helper, which turns off drag reordering.
	 */
	private fun applyCompletedSort() { viewModel.setSortType(ContentType.COMPLETED); touchHelper.attachToRecyclerView(null) }
	private fun applyImportantSort() { viewModel.setSortType(ContentType.IMPORTANT); touchHelper.attachToRecyclerView(null) }
	private fun applyDueDateSort() { viewModel.setSortType(ContentType.DUE_DATE); touchHelper.attachToRecyclerView(null) }
	private fun applyRemindersSort() { viewModel.setSortType(ContentType.REMINDERS); touchHelper.attachToRecyclerView(null) }
	/**
	 * Only the custom sort attaches the touch helper to the recycler view again.
	 */
	private fun applyCustomSort() { viewModel.setSortType(ContentType.CUSTOM); touchHelper.attachToRecyclerView(binding.recyclerView) }
	override fun androidInjector(): AndroidInjector<Any> = androidInjector
	/**
	 * ScrollCallbacks and FragmentProvider are the interfaces the host activity implements for the
	 * listener lookups above.
	 */
	companion object {}; interface ScrollCallbacks : RecyclerScrollListener; interface FragmentProvider { fun getFragment(): Fragment? }
}
