package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of a fragment's module: F is the fragment the module serves.
 */
abstract class BaseConverter<F> {

    /**
     * Throws IllegalStateException when the fragment is not attached.
     */
    open fun getActivity(fragment: F): FragmentActivity = (fragment as Fragment).requireActivity()
}
