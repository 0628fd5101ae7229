/*
 * Shows the user's personal notes as a list, with a placeholder layout when there are none, and
 * opens the note screen for a new or tapped note. onViewCreated sets up the toolbar and the
 * adapter, then subscribes to viewModel.userNotes. Each emitted list goes to onNotesLoaded, which
 * switches between the list and the placeholder and hands the items to the adapter.
 * Pull-to-refresh calls viewModel.refresh. The spinner is not stopped by that call; it stops when
 * the workspace sync state stream reports a status other than ENQUEUED or RUNNING.
 */
package ai.sync.calls.notes

import ai.sync.calls.globalsync.worker.InProgressObserver
import android.os.Bundle
import android.view.View
import com.tormetia.leader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import unnamed.BaseViewModelFragment
import unnamed.CompositeDelegateAdapter
import unnamed.ContactActionRouter2
import unnamed.FragmentPersonalNotesListBinding
import unnamed.LogCategory
import unnamed.NoteArgs
import unnamed.NoteType
import unnamed.NotesViewModel
import unnamed.OnItemClickListener
import unnamed.PermissionsStore
import unnamed.PersonalNoteDelegate
import unnamed.PersonalNoteItem2
import unnamed.SyncStatusHolder
import unnamed.fadeIn
import unnamed.fadeOut
import unnamed.setSafeClickListener
import unnamed.setupToolbar
import unnamed.subscribeObservableLogged
import unnamed.subscribeWithLogging
import by.kirich1409.viewbindingdelegate.viewBinding

class PersonalNotesFragment : BaseViewModelFragment<NotesViewModel>(), OnItemClickListener<PersonalNoteItem2> {

    @Inject
    lateinit var activityNavigation: ContactActionRouter2

    @Inject
    lateinit var workspaceStateManager: PermissionsStore

    override val layoutId = R.layout.fragment_personal_notes_list

    private val binding by viewBinding(FragmentPersonalNotesListBinding::bindView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_material)
        binding.toolbar.setupToolbar(this)
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        // The adapter has to be set before the subscription below, because onNotesLoaded casts it
        // to CompositeDelegateAdapter.
        binding.recyclerView.adapter = CompositeDelegateAdapter.Builder()
            .addDelegate(PersonalNoteDelegate(this))
            .build()

        // Loading runs on the io scheduler, and results come back on the main thread because
        // onNotesLoaded changes views.
        viewModel
            .userNotes
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithLogging(LogCategory.NOTE, "getUserNotes", ::onNotesLoaded)
            .disposeOnDestroyView()


        binding.floatingActionButton.setSafeClickListener(::onAddNoteClicked)

        observeSyncState()
    }

    private fun onSyncStateChanged(workspaceSyncState: InProgressObserver.GlobalSyncState) {
        // For example, a RUNNING state leaves the spinner going, while any other status clears it.
        when (workspaceSyncState.state) {
            SyncStatusHolder.SyncStatus.ENQUEUED,
            SyncStatusHolder.SyncStatus.RUNNING -> {
                // Sync still in progress; leave the refresh indicator as is
            }
            else -> {
                binding.swipeToRefresh.isRefreshing = false
            }
        }
    }

    private fun onAddNoteClicked(v: View) {
        // No uuid is passed here, unlike in onItemClicked, so no existing note is named.
        activityNavigation.navigate(NoteArgs(content = null, updatedAt = null, createdAt = null, type = NoteType.PERSONAL))
    }

    private fun onBackClicked(view: View?) {
        requireActivity().onBackPressed()
    }

    private fun onRefreshRequested() {
        viewModel.refresh()
    }

    private fun onNotesLoaded(items: List<PersonalNoteItem2>) {
        if (items.isEmpty()) {
            fadeIn(binding.linearLayout)
            fadeOut(binding.recyclerView)
        } else {
            fadeIn(binding.recyclerView)
            fadeOut(binding.linearLayout)
            ((binding.recyclerView.adapter as CompositeDelegateAdapter).setItems(items))
        }
    }

    override fun onItemClicked(item: PersonalNoteItem2) {
        activityNavigation.navigate(NoteArgs(uuid = item.uuid, content = null, updatedAt = null, createdAt = null, type = NoteType.PERSONAL))
    }

    private fun observeSyncState() {
        // The refresh listener is set here so that a spinner started by a pull is later cleared by
        // onSyncStateChanged.
        binding.swipeToRefresh.setOnRefreshListener(::onRefreshRequested)
        InProgressObserver
            .observeWorkspaceStates(requireContext(), workspaceStateManager)
            .subscribeObservableLogged(::onSyncStateChanged)
    }

    companion object {
        fun create() = PersonalNotesFragment()
    }
}
