/*
 * Fetches a proforma invoice as a single string from the API, sending the stored session email as
 * the access token.
 */
package unnamed

import io.reactivex.rxjava3.core.Single

class ProformaInvoiceRepository(
    private val userSettings: UserSessionStorage,
    private val proformaInvoiceApi: ProformaInvoiceApi
) {

    fun getAccessToken(): String = userSettings.email.orEmpty()

    fun fetchInvoice(invoiceId: String): Single<String> {
        return proformaInvoiceApi.getProformaInvoice(getAccessToken(), invoiceId)
    }
}
