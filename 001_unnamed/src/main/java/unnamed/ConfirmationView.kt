/*
 * View contract that displays a confirmation code, an email address and a code type.
 */
package unnamed

public interface ConfirmationView : BaseView {

    fun showConfirmation(
        code: String,
        email: String,
        type: GoogleCodeType
    )
}
