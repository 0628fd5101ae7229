package unnamed

import io.reactivex.rxjava3.core.Single

interface EmailConfirmationApi {

    fun sendEmailCode(code: String, email: String): Single<AuthResult>

    /**
     * Variant of sendEmailCode that also sends a GoogleCodeType.
     */
    fun sendEmailCodeWithType(code: String, email: String, type: GoogleCodeType): Single<AuthResult>
}
