package unnamed

import io.reactivex.rxjava3.core.Single

interface EmailConfirmationApi {

    fun sendEmailCode(code: String, email: String): Single<AuthResult>

    /**
     * Google's variant: also sends which kind of code (GoogleCodeType) it is.
     */
    fun sendEmailCodeWithType(code: String, email: String, type: GoogleCodeType): Single<AuthResult>
}
