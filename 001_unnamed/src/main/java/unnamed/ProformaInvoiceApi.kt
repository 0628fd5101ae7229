package unnamed

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/** The proforma invoice endpoint: the URL of an invoice's PDF (PdfViewModel shows it). */
interface ProformaInvoiceApi {
    @GET("proforma-invoices/{invoiceId}")
    fun getProformaInvoice(
        @Header("Authorization") authHeader: String,
        @Path("invoiceId") invoiceId: String,
    ): Single<String>
}
