package unnamed

interface EmailCodeView : BaseView {
    /**
     * Both the entered code and the email it was sent to are passed.
     */
    fun verifyEmailCode(code: String, email: String)

    /** Sign-in failed (an error, if any, is already shown): the screen leaves its progress state. */
    fun onLoginFailed()
}
