/*
 * Binds a list row for a proforma-invoice sales target. The amount and currency symbol come from
 * the proposal, the paid-status label and update date come from the invoice, and a card click
 * reports the invoice uuid to the navigation listener. For other SalesTarget types, the row's
 * views are not written.
 */
package unnamed

import android.view.View
import androidx.databinding.ViewDataBinding

class RowViewHolder(binding: ViewDataBinding, val navigation: ProposalActionListener) :
    BaseViewHolder2<SalesTarget, RowBinding>(binding) {

    private var selectedItem: SalesTarget.ProformaInvoiceTarget? = null

    override fun onBindItem(position: Int) {
        // The safe cast yields null for other target types, so both blocks below are skipped.
        selectedItem = item as? SalesTarget.ProformaInvoiceTarget
        val context = binding.root.context

        selectedItem?.proposal?.let { proposal ->
            val currency = proposal.settings.currency.let {
                // When no symbol is known, the raw currency code is shown instead.
                CurrencyFormat.symbolOf(it).orDefault(it)
            }

            binding.amountText.text = CurrencyFormatter.formatAmount(proposal.amount, currency, " ")
        }

        selectedItem?.invoice?.let { invoice ->
            binding.statusText.text = InvoiceStatusFormatter.getStatusLabel(context, invoice.paidStatus)
            binding.dateText.text = DateTimeFormats.formatInstantDate(AppContainer.ofEpochMilli(invoice.updatedAt))
            binding.card.setOnClickListener { onOpenClick(this, invoice, it) }
        }
    }

    companion object {
        private fun onOpenClick(holder: RowViewHolder, invoice: ProformaInvoice, view: View) {
            holder.navigation.onProformaClick(invoice.uuid)
        }
    }
}
