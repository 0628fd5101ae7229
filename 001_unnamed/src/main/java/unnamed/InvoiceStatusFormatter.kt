/*
 * Maps an invoice status to its localized label, falling back to the pending-payment text for null
 * or any other status.
 */
package unnamed

import android.content.Context
import com.tormetia.leader.R

object InvoiceStatusFormatter {

    fun getStatusLabel(context: Context, status: InvoiceStatus?): String {
        val statusResId = when (status) {
            InvoiceStatus.PARTIALLY_PAID -> R.string.proforma_invoice_status_partially_paid
            InvoiceStatus.FULLY_PAID -> R.string.proforma_invoice_status_fully_paid
            else -> R.string.proforma_invoice_status_pending_payment
        }
        return context.getString(statusResId)
    }
}
