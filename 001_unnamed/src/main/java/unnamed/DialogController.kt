package unnamed

/**
 * The two actions a dialog exposes: confirming and dismissing.
 */
internal interface DialogController {
    fun onConfirm()
    fun dismiss()
}
