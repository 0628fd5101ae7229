package unnamed

interface EmailCodeView : BaseView {
    /**
     * Both the entered code and the email it was sent to are passed.
     */
    fun verifyEmailCode(code: String, email: String)
}
