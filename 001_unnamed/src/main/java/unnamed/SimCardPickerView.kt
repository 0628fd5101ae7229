package unnamed

/**
 * What the SIM card picker's view model asks of its screen: to close, when the needed permissions are refused.
 */
interface SimCardPickerView {
    fun finish()
}
