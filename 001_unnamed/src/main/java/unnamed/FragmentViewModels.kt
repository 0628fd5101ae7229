/*
 * Helpers that get a fragment-scoped AfterCallPermissionPresenter and upcast an
 * AssistantSetupDialog to its Fragment and DialogFragment types.
 */
package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class FragmentViewModels {

    fun provideViewModel(
        fragment: Fragment,
        viewModelProvider: Provider3<AfterCallPermissionPresenter>
    ): NoteCallbacks {
        // The factory builds its instance from viewModelProvider.get(), cast to ViewModel.
        val factory = ViewModelFactory { viewModelProvider.get() as ViewModel }
        // ViewModelProvider keeps one instance per fragment, so the factory runs only when no
        // instance exists yet.
        return ViewModelProvider(fragment, factory).get(AfterCallPermissionPresenter::class.java)
    }

    fun asFragment(fragment: AssistantSetupDialog): Fragment {
        return fragment
    }

    fun asDialogFragment(dialog: AssistantSetupDialog): DialogFragment {
        return dialog
    }
}
