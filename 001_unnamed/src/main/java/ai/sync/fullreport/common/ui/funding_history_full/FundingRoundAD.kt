/*
 * Binds one FundingRounds group into a row: a series label, the summed amount, an optional colour
 * swatch, a date and a nested list of every investor in the group's rounds. The label and date
 * come from the group's first round, so the group must hold at least one round. Each bind builds a
 * new nested MultiTypeAdapter around FundingRoundInvestorAD, which shares this adapter's listener
 * and avatar colours.
 */
package ai.sync.fullreport.common.ui.funding_history_full

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.common.MyLargeValueFormatter
import ai.sync.fullreport.databinding.ItemFundingRoundInvestorsBinding
import ai.sync.fullreport.person_details.entities.FundingRound
import ai.sync.fullreport.person_details.entities.FundingType
import ai.sync.fullreport.person_details.entities.Investor

import android.content.res.ColorStateList
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import unnamed.BindingListAdapter
import unnamed.MultiTypeAdapter
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.getLocalizedString

class FundingRoundAD(val listener: OnItemClickListener<ClickableItem>, val backGroundColors: IntArray?) :
    BindingListAdapter<FundingRoundAD.FundingRounds>() {

    companion object {
        private fun bindRounds(
            rounds: FundingRounds,
            ad: FundingRoundAD,
            binding: ItemFundingRoundInvestorsBinding
        ) {
            // A seed group gets the seed string. Any other group gets the localized series word
            // followed by the series value, or an empty label when series is null. Every non-empty
            // label ends with a space.
            val series = if (rounds.fundingRounds.first().fundingType == FundingType.SEED) {
                "${binding.context.getString(R.string.seed)} "
            } else {
                rounds.fundingRounds.first().series?.let {
                    "${binding.context.getLocalizedString(R.string.series)} " + it + " "
                } ?: ""
            }

            // The sum is taken as a Double, then shown as a Float through MyLargeValueFormatter
            // with a dollar prefix.
            val moneySum = rounds.fundingRounds.sumOf { it.moneyRaised.toDouble() }

            val formatter = MyLargeValueFormatter("$")

            with(binding) {
                binding.series.text = series
                binding.moneySum.text = formatter.formatValue(moneySum.toFloat())
                // color is null when the fragment built only one group, and in that case the
                // swatch is hidden.
                if (rounds.color != null) {
                    color.isVisible = true
                    ViewCompat.setBackgroundTintList(
                        color,
                        ColorStateList.valueOf(rounds.color!!)
                    )
                } else {
                    color.isVisible = false
                }
                date.text = rounds.fundingRounds.first().announcedOn
                val adapter = MultiTypeAdapter.Builder().addAdapter(
                    FundingRoundInvestorAD(ad.listener, ad.backGroundColors)
                )
                    .build()

                // Investors are appended round by round and duplicates are not removed, so an
                // investor in two rounds of a group appears twice.
                val investors = mutableListOf<Investor>()
                rounds.fundingRounds.forEach { round ->
                    round.investors?.let { investors.addAll(it) }
                }

                adapter.setItems(investors)

                binding.investors.adapter = adapter
            }
        }
    }

    override val layoutId: Int = R.layout.item_funding_round_investors
    override val bindingFactory: (View) -> ViewBinding =
        { view -> ItemFundingRoundInvestorsBinding.bind(view) }

    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is FundingRounds

    override fun onBind(position: Int, item: FundingRounds, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ItemFundingRoundInvestorsBinding> { bindRounds(item, this@FundingRoundAD, this) }
    }

    /**
     * color is a var so the fragment can clear it after grouping when only one group exists.
     */
    data class FundingRounds(val fundingRounds: List<FundingRound>, var color: Int?)
}
