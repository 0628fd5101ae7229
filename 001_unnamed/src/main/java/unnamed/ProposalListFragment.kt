/*
 * Shows the user's proposals in a RecyclerView, with a count in the title, an empty state, an
 * assignee filter, swipe-to-refresh and a progress bar, and passes each user action on to
 * CreateQuoteViewModel. The view model owns the data and exposes it through Rx observables and
 * LiveData. The fragment binds the Rx streams until the view is destroyed and observes LiveData
 * with viewLifecycleOwner, so no callback reaches a destroyed view. Navigation and rxPermissions
 * are handed to the view model only between onStart and onStop, so any use of them outside that
 * window meets null.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.globalsync.worker.InProgressObserver
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class ProposalListFragment :
    BaseViewModelFragment<CreateQuoteViewModel>(),
    SendSmsInputDialogFragment.Listener,
    HasAndroidInjector {


    /**
     * The binding is only valid while the fragment's view exists, so every use below happens from
     * view callbacks or from subscriptions disposed with the view.
     */
    private val binding by viewBinding(FragmentProposalListBinding::bind)

    /**
     * bindProposals reads this adapter's items to find the previous first proposal before it
     * applies a new list.
     */
    @Inject
    lateinit var adapter: DelegatingDiffAdapter
    @Inject
    lateinit var rxPermissions: RxPermissions
    @Inject
    lateinit var navigation: EditProposalView
    @Inject
    lateinit var multiselectMemberNavigation: PickSeveralMemberDialogLauncher

    @Inject
    lateinit var workspaceStateManager:PermissionsStore


    /**
     * androidInjector() returns this, so dagger.android can inject fragments hosted under this
     * one.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override val layoutId: Int
        get() = R.layout.fragment_proposal_list

    ///////////////// lifecycle -> /////////////////
    override fun onBackPressed(): Boolean {
        // The view model decides what back means; returning true always consumes the event, so the
        // host never pops on its own.
        viewModel.onBack()
        return true
    }

    override fun onStart() {
        super.onStart()
        // These are set here and cleared in onStop, so the view model only holds navigation and
        // permissions while the screen is started.
        viewModel.navigation = navigation
        viewModel.rxPermissions = rxPermissions
    }

    override fun onStop() {
        super.onStop()
        viewModel.rxPermissions = null
        viewModel.navigation = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressState = viewModel.progressObservable
        // showProgress fades the progress bar in or out for each emitted Boolean.
        progressState.subscribeObservableLogged {showProgress(it)}.disposeOnDestroyView()

        binding.filterView.setOnClearListener { onSelectionDone() }
        binding.filterView.setOnAssignListener { openMultiselectMembers() }
        viewModel.selectedMembersObservable
            .subscribeObservableTagged(LogLevel.DEBUG, "selectedMembersObs", binding.filterView::setAssigned)
            .disposeOnDestroyView()

        // The emitted value decides whether the filter view shows its invite control.
        viewModel.assignFilterObservable.subscribeObservableTagged(LogLevel.DEBUG, " showAssigneeFilter ") {
            binding.filterView.updateInviteVisibility(it)
        }.disposeOnDestroyView()

        binding.recyclerView.run {
            // Splitting is turned off, so one touch sequence cannot reach two list items at once.
            setMotionEventSplittingEnabled(false)
            layoutManager = LinearLayoutManager(activity)
            adapter = this@ProposalListFragment.adapter
            setHasFixedSize(true)
            // With no item animator, diff updates apply without change animations.
            itemAnimator = null
        }

        viewModel.proposals.observe(viewLifecycleOwner) {
            bindProposals(it)
        }

        // Any finish event closes the whole activity, not just this fragment.
        viewModel.finishEvents.observe(viewLifecycleOwner) {
            finishScreen()
        }


        binding.backButton.setSafeClickListener { onBackClicked() }
        binding.createButton.setSafeClickListener { onAddPressed() }
        binding.fab.setSafeClickListener { onCreatePressed() }
        // setupSync runs after the click listeners, so swipe-to-refresh is wired last.
        setupSync()

    }

    ///////////////// <- lifecycle /////////////////

    private fun setupSync() {
        // A pull only asks the view model to refresh; the spinner is stopped by the sync-state
        // subscription below, not here.
        binding.swipeRefresh.setOnRefreshListener { refreshProposals() }
        InProgressObserver.observeWorkspaceStates(requireContext(), workspaceStateManager)
            .subscribeObservableLogged {
                when (it.state) {
                    // While sync is ENQUEUED or RUNNING the spinner stays on; any other state
                    // turns it off, even one that did not follow a pull.
                    SyncStatusHolder.SyncStatus.ENQUEUED, SyncStatusHolder.SyncStatus.RUNNING -> {
                        // ignore
                    }
                    else -> {
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
            }.disposeOnDestroyView()
    }

    private fun updateTitle(count: Int) {
        val resources = requireContext()
        val title = resources.getString(R.string.my_proposals)
        // For example, 3 proposals give "<my_proposals> (3)", and 0 gives the bare string.
        binding.title.text = if (count > 0) "$title ($count)" else title
    }

    private fun bindProposals(proposals: List<ProposalSummary>) {
        updateTitle(proposals.size)
        val topId = proposals.firstOrNull()?.proposalUuid
        // The old first id is read before updateDataDiffing replaces the items; an item that is
        // not a ProposalSummary yields null, which suppresses the scroll.
        val prevTopId = if (adapter.itemCount > 0) {
            val item = adapter.items[0] as? ProposalSummary
            item?.proposalUuid
        } else null

        // scroll up when a different proposal ends up first
        val toTop = prevTopId != null && topId != null && prevTopId != topId

        // The callback runs after the diff is applied, and doOnLayout waits for the list to lay
        // out the new rows before scrolling. For example, an old top "a" and a new top "b" scroll
        // to position 0, while a first load from an empty adapter does not.
        adapter.updateDataDiffing(proposals) {
            if (toTop) {
                binding.recyclerView.doOnLayout {
                    scrollToTop()
                }
            }
        }
        updateEmptyState(proposals.isEmpty())
    }


    private fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Returns early when the empty state already matches, so visibility is only set on a real
     * change.
     */
    fun updateEmptyState(show: Boolean) {
        if (show) {
            if (binding.emptyState.visibility == View.VISIBLE) return

            binding.emptyState.isVisible = true
        } else {
            if (!(binding.emptyState.visibility == View.VISIBLE)) return

            binding.emptyState.isVisible = false
        }
    }

    private fun finishScreen() {
        requireActivity().finish()
    }

    private fun refreshProposals() {
        viewModel.refresh()
    }

    private fun onAddPressed() {
        viewModel.onAdd()
    }

    private fun onCreatePressed() =
        viewModel.onCreate()

    private fun onSelectionDone() {
        viewModel.onSelectionDone()
    }

    private fun openMultiselectMembers() {
        multiselectMemberNavigation.showMemberPicker()
    }

    private fun onBackClicked() {
        onBackPressed()
    }


    /**
     * The dialog itself is ignored; receivers, text and type go straight to the view model.
     * Dismiss and cancel do nothing.
     */
    override fun onMessageSubmitted(
        dialog: DialogFragment,
        receivers: List<SmsReceiver>,
        text: String,
        type: MessageType
    ) {
        viewModel.sendMessage(receivers, text, type)
    }

    override fun onDialogDismissed(dialog: DialogFragment) {

    }

    override fun onDialogCancelled(dialog: DialogFragment) {


    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    private fun showProgress(show: Boolean) {
        binding.progressBar.animateVisibility(show)
    }
}
