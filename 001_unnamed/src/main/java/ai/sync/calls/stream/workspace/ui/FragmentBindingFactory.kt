/*
 * Turns a fragment's existing root view into a WorkspaceListBinding; requireView throws if the
 * fragment has no view yet.
 */
package ai.sync.calls.stream.workspace.ui

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import unnamed.WorkspaceListBinding

object FragmentBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding = WorkspaceListBinding.bind(fragment.requireView())
}
