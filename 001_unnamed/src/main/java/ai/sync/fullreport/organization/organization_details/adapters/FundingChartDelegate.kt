/*
 * Renders one funding-history card in a multi-type list. onBind sums the money raised across
 * rounds, counts distinct investor names and fills the header texts. It then passes the rounds to
 * setFundingHistoryChartData, which builds a stacked bar chart. Each bar's lower segment is the
 * running total of the earlier rounds, drawn white, and its upper segment is that round's amount
 * in the accent color, so the accent blocks climb like steps. The "view details" button sends a
 * copy of the rounds to the shared click listener.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.MyLargeValueFormatter
import ai.sync.fullreport.databinding.ItemFundingHistoryBinding
import ai.sync.fullreport.person_details.entities.FundingRound
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import com.github.mikephil.charting.components.XAxis
import unnamed.context
import unnamed.getLocalizedString
import unnamed.log
import unnamed.setSafeClickListener

class FundingChartDelegate(
        val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<FundingChartDelegate.FundingHistory>() {
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is FundingHistory
    }

    override val bindingFactory: (View) -> ViewBinding = ItemFundingHistoryBinding::bind

    override val layoutId: Int = R.layout.item_funding_history

    override fun onBind(position: Int, item: FundingHistory, viewHolder: BindingListAdapter.BindingViewHolder) {
        log(LogTag.ORGANIZATION, { "onBind FundingChartDelegate " })
        viewHolder.withBinding<ItemFundingHistoryBinding> { val binding = this
            var totalRaised = 0L
            // Names go into a set, so an investor who appears in several rounds is counted once.
            // Null names all become the empty string and count as one investor; for example,
            // rounds with investors [A, B] and [B, null] give a count of 3.
            var investors = HashSet<String>()
            item.items.forEach {
                totalRaised += it.moneyRaised
                it.investors?.forEach { investor ->
                    investors.add(investor.name ?: "")
                }
            }

            // The Long total is converted to Float and formatted as a compact dollar amount by
            // MyLargeValueFormatter.
            binding.totalRaised.text = MyLargeValueFormatter("$").formatValue(totalRaised.toFloat())
            // Tapping the total label only redraws the chart and changes no data.
            binding.totalRaisedLabel.setSafeClickListener {
                binding.chart.invalidate()
            }

            val foundersNumber = investors.size
            // When no investor entries exist at all, both the label and the number are hidden
            // instead of showing 0.
            if (foundersNumber == 0) {
                binding.investorsLabel.visibility = View.GONE
                binding.investors.visibility = View.GONE
            } else {
                binding.investorsLabel.visibility = View.VISIBLE
                binding.investors.visibility = View.VISIBLE
                binding.investors.text = foundersNumber.toString()
            }
            binding.rounds.text = item.items.size.toString()

            setFundingHistoryChartData(
                binding.chart,
                item.items,
                binding.context
            )

            // The title and the see-all button come from the card's shared header layout, so they
            // are looked up by id rather than through the binding.
            binding.root.findViewById<TextView>(R.id.subtitleTextView).text =
                binding.context.getLocalizedString(R.string.organization_details_funding_history)
            binding.root.findViewById<TextView>(R.id.seeAllButton).let { view ->
                view.visibility = View.VISIBLE
                view.text = binding.context.getLocalizedString(R.string.view_details)
                view.setSafeClickListener {
                    listener.onItemClicked(
                        ClickableItem.ShowFundingHistoryFull(
                            ArrayList<FundingRound>().apply {
                                addAll(item.items)
                            }
                        )
                    )
                }
            }
        }
    }

    private fun setFundingHistoryChartData(
            barChart: BarChart,
            fundingRounds: List<FundingRound>,
            context: Context
    ) {
        barChart.description.isEnabled = false
        barChart.setPinchZoom(false)
        barChart.setScaleEnabled(false)
        barChart.setDrawBarShadow(false)
        barChart.setDrawGridBackground(false)
        barChart.legend.isEnabled = false
        barChart.axisLeft.isEnabled = false
        barChart.axisRight.isEnabled = false

        // Granularity 1 gives at most one label per bar index. The formatter maps index i to that
        // round's announcedOn date and returns a blank for out-of-range positions or null dates.
        barChart.xAxis.apply {
            granularity = 1f
            valueFormatter = IAxisValueFormatter { value, _ ->
                if (value >= 0 && value < fundingRounds.size) {
                    fundingRounds[value.toInt()].announcedOn ?: ""
                } else {
                    ""
                }
            }
            setDrawGridLines(false)
            position = XAxis.XAxisPosition.BOTTOM
            setTextSize(10f)
            textColor = context.resources.getColor(R.color.sub_label_text_color)
            typeface = Typeface.DEFAULT
        }
        val values = mutableListOf<BarEntry>()
        // The running base for the stacked bars, equal to the sum of the rounds already added.
        var stackedValue = 0f

        fundingRounds.forEachIndexed { i, inf ->
            // the first round shifts the stacked base by a small fraction of its amount
            var correctValue = if (i == 0) inf.moneyRaised / 10000000L else 0L
            // Each entry stacks [base, amount]. For example, rounds of 1,000,000 and 2,000,000
            // produce [0, 1,000,000] at x=0 and [1,000,000, 2,000,000] at x=1.
            values.add(
                BarEntry(
                    i.toFloat(),
                    floatArrayOf(stackedValue, inf.moneyRaised.toFloat())
                )
            )
            stackedValue += (inf.moneyRaised + correctValue).toFloat()
            log("CHART", { "stackedValue $stackedValue" })
        }
        log(LogTag.ORGANIZATION, { "fundingRounds $fundingRounds" })
        log(LogTag.ORGANIZATION, { "fundingRounds $values" })

        val set = BarDataSet(values, "Company A").apply {
            // Colors are applied by stack position: the base segment is white and the amount
            // segment uses the accent color.
            colors = listOf(
                context.resources.getColor(R.color.white),
                context.resources.getColor(R.color.fullreport_accent_color)
            )
            setDrawValues(false)
        }
        val data = BarData(set).apply {
            setValueFormatter(MyLargeValueFormatter("$"))
        }

        barChart.data = data
        // A bar width of 0.8 of one x unit leaves a gap between neighbouring bars.
        barChart.barData.barWidth = 0.8f
        barChart.barData.setValueTextSize(10f)
        barChart.barData.setValueTextColor(context.resources.getColor(R.color.darkTitle))
        barChart.barData.setValueTypeface(Typeface.DEFAULT_BOLD)

        log(LogTag.ORGANIZATION, { "chart.yChartMax ${barChart.yChartMax}" })
        // These calls come after the data is assigned, because the visible range and scrolling
        // work on the loaded x range. At most five and at least four x units are shown; with more
        // rounds the chart pans horizontally, since scaling is turned off.
        barChart.setVisibleXRangeMaximum(5f)
        barChart.setVisibleXRangeMinimum(4f)
        barChart.xAxis.yOffset = 8f
        barChart.setExtraBottomOffset(3f)
        barChart.minOffset = 0f
        barChart.setExtraTopOffset(15f)
        // Scrolls to the right end, so the last rounds in the list are in view first.
        barChart.moveViewToX(barChart.xRange)
        barChart.invalidate()
    }

    /**
     * Holds the rounds in chart order; the round at index i becomes the bar at x = i.
     */
    data class FundingHistory(val items: List<FundingRound>)
}
