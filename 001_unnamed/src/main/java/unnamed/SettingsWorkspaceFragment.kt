/*
 * Shows and edits a workspace name. The view model's State fills the text field, its progress
 * stream toggles a loading indicator, and the export button hands the navigator to the view model.
 * Leaving through the toolbar stores the typed name in the view model before going back.
 * navigation is lateinit and must be assigned before the export button is clicked.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.tormetia.leader.R

class SettingsWorkspaceFragment : BaseViewModelFragment<NameSelectionView>() {
    /**
     * Built on first use in showProgress, not when the fragment is created.
     */
    private val dismissListener by lazyNone { createDismissListener() }

    override val layoutId = R.layout.fragment_settings_workspace

    private val binding by viewBindingDelegate {
        FragmentSettingsWorkspaceBinding.bind(it.requireView())
    }

    lateinit var navigation: FragmentNavigator2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { handleNavigationClick(it) }
        
        viewModel.State.observe(viewLifecycleOwner, ::applyTextFromState)
        // Registered through disposeOnDestroyView, tying the progress subscription to the view's
        // lifetime.
        disposeOnDestroyView(viewModel.observeProgress().subscribeObservableLogged(onNext = ::handleLoadingChanged))

        binding.exportButton.setSafeClickListener { handleContainerClick(it) }
    }

    private fun handleNavigationClick(view: View?) {
        // The name is saved before onBackPressed so the view model already holds the edited text
        // when the screen is left.
        viewModel.selectedName = binding.workspaceEditText.text.toString()
        requireActivity().onBackPressed()
    }

    private fun handleLoadingChanged(isLoading: Boolean) {
        showProgress(isLoading)
    }

    private fun applyTextFromState(state: WorkspaceInfo) {
        binding.workspaceEditText.setText(state.name)
    }

    private fun handleContainerClick(view: View?) {
        viewModel.onContainerClick(navigation)
    }

    private fun showProgress(isShown: Boolean) {
        dismissListener.setProgressVisible(isShown, true)
    }

    private fun createDismissListener() = DismissListener(this)

    /**
     * Loading view bound to this fragment that, after its base handling, tells the view model the
     * progress dialog was dismissed.
     */
    private class DismissListener(private val settingsFragment: SettingsWorkspaceFragment) : FragmentLoadingView(settingsFragment) {

        override fun onDialogDismissed(dialog: DialogFragment) {
            super.onDialogDismissed(dialog)
            settingsFragment.viewModel.onProgressDismissed()
        }
    }
}
