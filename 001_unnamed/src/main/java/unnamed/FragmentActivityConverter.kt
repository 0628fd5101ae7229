/*
 * Supplies a BusinessCardPromoFragment's host activity; requireActivity throws if the fragment is
 * detached.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

class FragmentActivityConverter : BaseConverter<BusinessCardPromoFragment>() {
    override fun getActivity(fragment: BusinessCardPromoFragment): FragmentActivity = fragment.requireActivity()
}
