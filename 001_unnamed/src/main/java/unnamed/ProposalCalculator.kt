package unnamed

object ProposalCalculator {

    fun calculate(proposal: PriceProposal2): OrderTotal {
        // An empty list yields 0.0, because reduce throws on an empty list.
        val subTotal = proposal.items.takeIf { it.isNotEmpty() }
            ?.map { it.amount * it.qty }
            ?.reduce { acc, dbl -> acc + dbl }
            ?: 0.0

        // taxRate is a percentage: 8 becomes 0.08. A subtotal of 50 then gives a tax of 4 and a
        // total of 54.
        val taxRate = if (proposal.settings.includeTax) proposal.settings.taxRate * 0.01 else 0.0
        // A subtotal of zero or less is never taxed.
        val taxTotal = if (subTotal > 0) subTotal * taxRate else 0.0
        val total = taxTotal + subTotal

        return OrderTotal(subTotal, taxTotal, total)
    }
}
