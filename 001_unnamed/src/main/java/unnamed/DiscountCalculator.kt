/*
 * Computes price totals: it sums line items, applies an optional percentage or fixed-amount
 * discount, then adds tax on the discounted amount. A null discount leaves the total unchanged,
 * and a non-positive total short-circuits to 0.
 */
package unnamed

object DiscountCalculator {
    fun calculateDiscountAmount(total: Double, discount: Discount?): Double {
        return discount?.let {
            // This return leaves the whole function, so a total of 0 or less gives 0.0 whatever
            // the discount. For example, ByPercentage 10 on 200 gives 20.
            if (total <= 0) return 0.0
            when(it.type) {
                DiscountType.ByPercentage -> total * (it.value / 100F)
                DiscountType.ByAmount -> it.value.toDouble()
            }
        } ?: 0.0
    }

    fun calculateProposal(proposal: PriceProposal): PriceTotal {
        // reduce throws on an empty list, hence the explicit empty check.
        val total = if (proposal.items.isEmpty()) 0.0
        else proposal.items.map { it.qty * it.amount }.reduce { acc, i -> acc + i }
        // Percent becomes a factor, e.g. taxRate 20 gives 0.2.
        val tax = if (proposal.settings.includeTax) proposal.settings.taxRate * 0.01 else 0.0
        // Tax applies after the discount. For example, items totalling 100, a 10% discount and
        // taxRate 20 give 90, plus 18 tax, for a total of 108.
        val discountedTotal = applyDiscount(total, proposal.discount)
        // A ByAmount discount larger than the total makes discountedTotal negative. Tax then
        // becomes 0 and the total stays negative.
        val discountedTax = if (discountedTotal > 0) discountedTotal * tax else 0.0
        return PriceTotal(
            subtotal = total,
            taxCost = discountedTax,
            total = discountedTotal + discountedTax,
            discount = proposal.discount,
            includeTax = proposal.settings.includeTax
        )
    }

    fun calculatePreview(preview: PriceProposalPreview, priceSettings: PriceProposalSettings?): PriceTotal {
        return calculateTotals(preview.items, preview.discount, priceSettings)
    }

    fun calculateTotals(items: List<RangeValues>, discount: Discount?, settings: PriceProposalSettings?): PriceTotal {
        val total = if (items.isEmpty()) 0.0
        else items.map { (it.maxValue ?: 0.0) * (it.minValue ?: 0.0) }.reduce { acc, i -> acc + i }
        // Null settings mean no tax, a null currency and includeTax false.
        val tax = if (settings?.includeTax == true) settings.taxRate * 0.01 else 0.0
        val discountedTotal = applyDiscount(total, discount)
        val discountedTax = if (discountedTotal > 0) discountedTotal * tax else 0.0
        return PriceTotal(
            subtotal = total,
            taxCost = discountedTax,
            total = discountedTotal + discountedTax,
            discount = discount,
            currency = settings?.currency,
            includeTax = settings?.includeTax ?: false
        )
    }

    fun applyDiscount(total: Double, discount: Discount?): Double {
        return discount?.let {
            if (total <= 0) return 0.0
            when(it.type) {
                // For example, ByPercentage 25 on 80 gives 80 × 0.75 = 60. ByAmount 25 on 80 gives
                // 55.
                DiscountType.ByPercentage -> total * (1.0F - (it.value / 100F))
                DiscountType.ByAmount -> total - it.value
            }
        } ?: total
    }
}
