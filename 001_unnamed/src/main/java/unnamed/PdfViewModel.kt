/*
 * Backs a PDF screen. On creation it fetches the invoice's URL into url, and loadPdf downloads the
 * PDF bytes off the main thread before handing them to a PDFView.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ahmer.pdfviewer.PDFView
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class PdfViewModel(
    private val proformaInvoiceNetworkRepository: ProformaInvoiceRepository,
    private val arguments: Arguments
) : BaseViewModel(), PdfPresenter {

    private val mutableUrl = MutableLiveData<String>()
    override val url: LiveData<String> = mutableUrl

    init {
        loadUrl()
    }

    private fun loadUrl() {
        addToCompositeDisposable(
            proformaInvoiceNetworkRepository.fetchInvoice(arguments.invoiceId)
                .subscribeBy(onError = { /* url stays unset when the invoice cannot be fetched */ }) {
                    mutableUrl.value = it
                }
        )
    }

    override fun loadPdf(view: PDFView, url: String) {
        viewModelScope.launch {
            // An IOException from the request ends the coroutine without touching the view. use
            // closes the response once the body has been read.
            val bytes = try {
                withContext(DispatcherHolder.defaultDispatcher) {
                    val client = OkHttpClient()
                    val request: Request = Request.Builder()
                        .url(url)
                        .build()

                    client.newCall(request).execute().use { it.body?.bytes() }
                }
            } catch (e: IOException) {
                return@launch
            }
            // This runs on viewModelScope's main dispatcher after withContext returns. A response
            // with no body yields null bytes, which reach fromStream as null.
            view.fromStream(bytes?.inputStream()).load()
        }
    }

    data class Arguments(val invoiceId: String)
}
