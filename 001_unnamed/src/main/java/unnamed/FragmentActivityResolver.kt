/*
 * Supplies BaseConverter with the host activity of an IntegrationsFragment, throwing if the
 * fragment is not attached.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

internal class FragmentActivityResolver : BaseConverter<IntegrationsFragment>() {
    override fun getActivity(fragment: IntegrationsFragment): FragmentActivity {
        return fragment.requireActivity()
    }
}
