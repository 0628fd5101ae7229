/*
 * Opens the team member picker as a dialog fragment under the tag PickSeveralMemberFragment
 * whenever multiselect navigation asks for it.
 */
package unnamed

import androidx.fragment.app.FragmentManager

class PickSeveralMemberDialogLauncher(private val fragmentManager: FragmentManager) : MultiselectNavigation {
    override fun showMemberPicker() {
        PickTeamMemberFragment.newInstance()
            .show(fragmentManager, "PickSeveralMemberFragment")
    }
}
