/*
 * Builds the suggested-notes binding from the fragment's view, so the fragment's view must already
 * exist.
 */
package unnamed

import androidx.fragment.app.Fragment

class BindingFactory : (Fragment) -> FragmentSuggestedNotesBinding {
    override fun invoke(f: Fragment): FragmentSuggestedNotesBinding {
        return FragmentSuggestedNotesBinding.bind(f.requireView())
    }
}
