/*
 * Shows the archived contacts from the view model's contactLiveData, switching between a no-result
 * view and the content and between a loading animation and the list. When the list becomes
 * visible, it appears at once or through fades, depending on how long loading took. The navigation
 * listener is registered with the view model while the fragment is started and cleared on stop.
 * Move requests from the column picker are checked here and become either a favorite toggle or a
 * column move. The viewDestroyed flag stops fade callbacks from touching bindings after the view
 * is gone.
 */
package unnamed

import by.kirich1409.viewbindingdelegate.viewBinding
import ai.sync.calls.AppLogger
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ArchivedContactListFragment : BaseFragment<ContactDetailViewModel>(), ColumnPickerDialog.Listener {

    override val layoutId: Int = R.layout.fragment_archived_contact_list

    val binding: FragmentArchivedContactListBinding by viewBinding(
        { FragmentArchivedContactListBinding.bind(it.requireView()) },
        RootViewUtils.noOpHandler
    )

    /**
     * Must be assigned before onStart, which hands it to the view model; a lateinit read before
     * assignment throws.
     */
    lateinit var navigation: ContactActions2

    private val noResultView by lazyNone { requireView().findViewById<View>(R.id.no_result) }

    private val disposables = CompositeDisposable()
    /**
     * True between onDestroyView and the next onViewCreated; the fade callbacks check it before
     * using the binding.
     */
    private var viewDestroyed = false

    /**
     * Must be assigned before onViewCreated attaches it to the RecyclerView.
     */
    lateinit var adapter: DelegatingDiffAdapter

    override fun onBackPressed(): Boolean {
        viewModel.onBackClicked()
        // Returning true marks back as consumed; the view model decides what happens next.
        return true
    }

    override fun onDestroyView() {
        // Set first so fade callbacks still pending return early once the view is torn down.
        viewDestroyed = true
        super.onDestroyView()
        binding.loadingAnimation.animate().cancel()
        binding.recyclerView.animate().cancel()
        // clear() rather than dispose() keeps the container usable when a new view is created.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so the view model only reaches navigation while the fragment is
        // started.
        viewModel.registerListener(navigation)
    }

    override fun onStop() {
        super.onStop()
        viewModel.registerListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDestroyed = false
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
        binding.recyclerView.let {
            // Stops touches from two fingers going to different rows at once.
            it.setMotionEventSplittingEnabled(false)
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = this.adapter
            it.setHasFixedSize(true)
        }

        viewModel.contactLiveData.observe(viewLifecycleOwner, Observer(::onStateReceived))
        viewModel.finishEvent.observe(viewLifecycleOwner, Observer { finishActivity() })
        viewModel.updatesLiveData.observe(viewLifecycleOwner, Observer(::showContactDialog))
    }

    private fun showContactDialog(it: ContactDialogRequest) {
        ContactSheets.show(childFragmentManager, it)
    }

    private fun onBackClick(it: View) {
        onBackPressed()
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun onStateReceived(it: ArchivedContactsList) {
        updateEmptyState(it)
        renderWithAnimation(it)
    }

    fun renderWithAnimation(it: ArchivedContactsList) {
        // Example: if tookMs is 120, the loader is hidden and the list is diffed in at once. If
        // tookMs is 450, the loader fades out for 150 ms, the list fades in for 150 ms, and the
        // items are then set without diff animation.
        if (binding.loadingAnimation.visibility == View.VISIBLE) {
            // fast enough: just apply
            if (it.tookMs < 300) {
                binding.loadingAnimation.visibility = View.INVISIBLE
                binding.recyclerView.visibility = View.VISIBLE

                renderList(it, animate = true)
            } else { // for slower takes - animate transition
                fadeOut(binding.loadingAnimation, 150, listener = object : AnimationEndListener {
                    override fun onAnimationEnd() {
                        // The fade may end after onDestroyView, when the binding must not be
                        // touched.
                        if (viewDestroyed) return

                        fadeIn(binding.recyclerView, 150, listener = object : AnimationEndListener {
                            override fun onAnimationEnd() {
                                if (viewDestroyed) return

                                renderList(it, animate = false)
                            }
                        })
                    }
                })
            }
        } else {
            // Loader already hidden, so the update goes straight through the diffing path.
            renderList(it, true)
        }
    }

    /**
     * When animate is true, updateData diffs against the current items; when false, setItems
     * replaces them.
     */
    fun renderList(list: ArchivedContactsList, animate: Boolean) {
        val items = list.items
        if (animate) {
            adapter.updateData(items)
        } else {
            adapter.setItems(items)
        }
    }

    fun updateEmptyState(it: ArchivedContactsList) {
        // Only acts on a change. An empty list while the no-result view is hidden shows that view
        // and hides the content. A non-empty list while it is shown does the reverse. Other cases
        // leave visibility unchanged.
        if (it.items.isEmpty() && noResultView.visibility != View.VISIBLE) {
            noResultView.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        } else if (it.items.isNotEmpty() && noResultView.visibility == View.VISIBLE) {
            noResultView.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    override fun onMoveRequested(
        dialog: DialogFragment,
        contact: MoveToContact,
        from: ParcelableTitled?,
        fromRow: Int,
        to: ParcelableTitled
    ) {
        // Dismissal allows state loss so it works even if the callback comes after state was
        // saved.
        dialog.dismissAllowingStateLoss()

        // Both checks throw IllegalArgumentException on other types; from may be null.
        require(to is BoardMoveToColumn)
        require(from is BoardMoveToColumn? || from == null)

        // A destination without a column ends the request silently.
        val toColumn = to.boardColumn ?: return

        val fromColumn = (from as? BoardMoveToColumn?)?.boardColumn
        // Dropping onto the same column, or onto any RECENT column, is ignored.
        if (fromColumn?.uuid == toColumn.uuid || toColumn.sortType == ColumnSortType.RECENT) {
            AppLogger.debug("BOARD", "MOVE: cancel")
            return
        }

        // A PROPOSAL column toggles favorite instead of moving the contact.
        if (toColumn.sortType == ColumnSortType.PROPOSAL) {
            viewModel.toggleFavorite(contact.contactUuid)
            AppLogger.info("BOARD", "MOVE: create proposal")
        } else {
            // fromColumn's uuid is passed as null when the source was null or had no column.
            viewModel.moveContact(contact.contactUuid, contact.contactWorkspaceId, fromColumn?.uuid, toColumn.uuid)
        }
    }

    override fun onDialogCancelled(dialog: DialogFragment) {
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
    }

    companion object {
    }

}
