/*
 * Returns the fragment's host activity; requireActivity throws while the fragment is detached.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

class ActivityProvider : BaseConverter<PrivacyApproveFragment>() {

    fun provideActivity(fr: PrivacyApproveFragment): FragmentActivity =
        fr.requireActivity()

}
