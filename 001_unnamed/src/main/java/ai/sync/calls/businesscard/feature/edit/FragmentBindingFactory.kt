/*
 * Builds an EditFragmentBinding from a fragment's current view through requireView, so it throws
 * if the fragment has no view yet.
 */
package ai.sync.calls.businesscard.feature.edit

import ai.sync.call.databinding.EditFragmentBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class FragmentBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(p1: Fragment): EditFragmentBinding {
        return EditFragmentBinding.bind(p1.requireView())
    }
}
