package unnamed

import android.view.View
import com.tormetia.leader.R

class SimPermissionPresenter(
    private val fragment: SimCardPickerFragment,
    private val activityNavigation: ContactActionRouter2
) : SimCardPickerView {

    override fun showPermissionSnackbar() {
        // requireActivity throws unless the fragment is attached. The snackbar action opens the
        // app settings where the permission can be granted.
        PermissionSnackbarHelper.showPermissionSnackbar(
            fragment.requireActivity().findViewById<View>(R.id.contentView),
            R.string.choose_sim_cards_permission_needed_snackbar_message,
            permanentlyDenied = true,
            onOpenSettings = {
                with(PermissionSnackbarHelper) { fragment.requireActivity().openAppSettings() }
            },
            onAllow = null
        )
    }
}
