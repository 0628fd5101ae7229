package unnamed

/**
 * What the SIM card picker's view model asks of its screen (SimPermissionPresenter): to prompt for the permissions
 * in the app's settings, when they are refused and may not be asked again.
 */
interface SimCardPickerView {
    fun showPermissionSnackbar()
}
