package ai.sync.fullreport.person_details.abstractions

/**
 * Receives the buttons of the sign-in dialogs that the full report screens show, by request code.
 */
interface IAuthStateDelegate {
    fun onPositiveClick(requestCode: Int)
    fun onNegativeClick(requestCode: Int)
}
