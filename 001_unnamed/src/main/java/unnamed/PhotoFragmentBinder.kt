/*
 * Binds FragmentPhotoBinding to a fragment's view; requireView throws if the view does not exist
 * yet.
 */
package unnamed

import androidx.fragment.app.Fragment

internal class PhotoFragmentBinder : (Fragment) -> FragmentPhotoBinding {

    override fun invoke(fragment: Fragment): FragmentPhotoBinding {
        return FragmentPhotoBinding.bind(fragment.requireView())
    }
}
