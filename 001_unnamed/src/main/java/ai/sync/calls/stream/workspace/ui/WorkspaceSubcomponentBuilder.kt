package ai.sync.calls.stream.workspace.ui

import ai.sync.calls.stream.workspace.ui.WorkspaceAdapter.WorkspaceItem
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tormetia.leader.R
import unnamed.BaseViewModelFragment
import unnamed.DelegatingDiffAdapter
import unnamed.OnItemClickListener
import unnamed.WorkspaceListBinding
import unnamed.setSafeClickListener
import unnamed.subscribeObservableLogged

/** The workspace list: the user's workspaces with the active one marked; tapping one activates it. */
class WorkspaceSubcomponentBuilder : BaseViewModelFragment<WorkspaceContract>(), OnItemClickListener<Any> {

    override val layoutId: Int = R.layout.fragment_workspace_list

    private val binding by viewBinding(WorkspaceListBinding::bind)

    private val adapter = DelegatingDiffAdapter.Builder().addAdapter(WorkspaceAdapter(this, null)).build()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvWorkspaces.layoutManager = LinearLayoutManager(requireContext())
        binding.rvWorkspaces.adapter = adapter
        binding.tvContinue.setSafeClickListener { requireActivity().finish() }
        viewModel.observeWorkspaces().subscribeObservableLogged { adapter.updateDataDiffing(it) }.disposeOnDestroyView()
        // Shown once, when the screen is opened because the user was removed from a workspace.
        if (savedInstanceState == null && arguments?.getSerializable(KEY_MODE) == WorkspaceEvent.SHOW_REMOVED_ALERT) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.removed_from_workspace_message)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    override fun onItemClicked(item: Any) {
        if (item is WorkspaceItem) viewModel.activateWorkspace(item.uuid)
    }

    /** Why the workspace screen was opened. */
    enum class WorkspaceEvent { SHOW_REMOVED_ALERT }

    object FragmentFactory {
        fun create(mode: WorkspaceEvent?): Fragment =
            WorkspaceSubcomponentBuilder().apply { arguments = bundleOf(KEY_MODE to mode) }
    }

    private companion object {
        const val KEY_MODE = "key_mode"
    }
}
