/*
 * Binds CongratulationsBinding to the fragment's view; requireView throws when no view exists.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class FragmentBindingFactory : (Fragment) -> CongratulationsBinding {
    override fun invoke(view: Fragment) = CongratulationsBinding.bind(view.requireView())
}
