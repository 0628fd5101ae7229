package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.MyLargeValueFormatter
import ai.sync.fullreport.databinding.ItemProfitAndRevenueBinding
import ai.sync.fullreport.person_details.entities.Profit
import ai.sync.fullreport.person_details.entities.ProfitReport
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import unnamed.BindingListAdapter
import unnamed.BindingViewHolder
import unnamed.OnItemClickListener
import com.github.mikephil.charting.components.XAxis
import unnamed.context
import unnamed.getLocalizedString
import unnamed.log

class ProfitAndRevenueChartDelegate(val listener: OnItemClickListener<ClickableItem>) :
    BindingListAdapter<Profit>() {

    override val bindingFactory: (View) -> ViewBinding = ItemProfitAndRevenueBinding::bind

    override val layoutId: Int = R.layout.item_profit_and_revenue

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is Profit
    }

    override fun onBind(position: Int, item: Profit, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemProfitAndRevenueBinding> { bindProfit(item, this@ProfitAndRevenueChartDelegate, this) }
    }

    /**
     * delegate is this adapter, passed in from inside the binding lambda.
     */
    private fun bindProfit(elem: Profit, delegate: ProfitAndRevenueChartDelegate, bind: ItemProfitAndRevenueBinding) {
        val perEmployCharger = elem.revenuePerEmployee
        if (perEmployCharger != null) {
            bind.revenuePerEmployee.text = perEmployCharger
            bind.revPerEmployeeLabel.visibility = View.VISIBLE
            bind.revenuePerEmployee.visibility = View.VISIBLE
        } else {
            bind.revPerEmployeeLabel.visibility = View.GONE
            bind.revenuePerEmployee.visibility = View.GONE
        }

        // Tabs are cleared first so a rebound holder does not gain extra tabs. The first tab added
        // becomes selected.
        bind.tabs.clearOnTabSelectedListeners()
        bind.tabs.removeAllTabs()
        bind.tabs.addTab(bind.tabs.newTab().setText(bind.context.getLocalizedString(R.string.annual)))
        bind.tabs.addTab(bind.tabs.newTab().setText(bind.context.getLocalizedString(R.string.quarterly)))
        bind.tabs.setSelectedTabIndicatorColor(bind.context.resources.getColor(R.color.fullreport_accent_color))

        bind.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is annual and any other position is quarterly. The chosen list must
                // be non-null, or the !! throws.
                if (tab.getPosition() == 0) delegate.setProfitAndRevenueChartData(
                    bind.revenueChart,
                    elem.annualReports!!.toMutableList(),
                    bind.context
                ) else delegate.setProfitAndRevenueChartData(
                    bind.revenueChart,
                    elem.quarterReport!!.toMutableList(),
                    bind.context
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // Starts on annual data to match the first, selected tab.
        delegate.setProfitAndRevenueChartData(
            bind.revenueChart,
            elem.annualReports!!.toMutableList(),
            bind.context
        )

        bind.root.findViewById<TextView>(R.id.subtitleTextView).setText(R.string.organization_details_profit_and_revenue_title)
        bind.revenue.text = elem.lastYearRevenue
        bind.profit.text = elem.lastYearEarnings
    }

    private fun setProfitAndRevenueChartData(
        mBarChart: BarChart,
        reports: MutableList<ProfitReport>,
        context: Context
    ) {
        // A report whose profit or revenue did not parse (null) gets no bars.
        reports.removeAll { it.grossProfit == null || it.totalRevenue == null }

        mBarChart.apply {
            description.setEnabled(false)

            setPinchZoom(false)
            setScaleEnabled(false)
            setDrawBarShadow(false)
            setDrawGridBackground(false)

            legend.setEnabled(false)

            axisLeft.setEnabled(false)

            axisRight.apply {
                setLabelCount(5)
                setValueFormatter(MyLargeValueFormatter())
                setDrawGridLines(false)
                setTextSize(10f)
                setTextColor(context.resources.getColor(R.color.sub_label_text_color))
            }

            val size = reports.size

            val revenueList = ArrayList<BarEntry>()
            val profitList = ArrayList<BarEntry>()

            // Each report becomes one revenue bar and one profit bar at x = i; both values are
            // non-null here.
            reports.forEachIndexed { i, value ->
                log(LogTag.ORGANIZATION, { "value.grossProfit " + value.grossProfit })
                log(LogTag.ORGANIZATION, { "value.totalRevenue " + value.totalRevenue })
                log(LogTag.ORGANIZATION, { "diff  " + (value.grossProfit!! - value.totalRevenue!!) })

                revenueList.add(
                    BarEntry(
                        i.toFloat(),
                        value.totalRevenue!!.toFloat()
                    )
                )
                profitList.add(
                    BarEntry(
                        i.toFloat(),
                        value.grossProfit!!.toFloat()
                    )
                )
            }

            xAxis.apply {
                setGranularity(1f)
                // Maps an axis value back to a report index. An index out of range gives "fail"
                // and a null date gives an empty label.
                setValueFormatter { value, axis ->
                    val date = if (value.toInt() < reports.size && value.toInt() >= 0) reports[value.toInt()].reportDate else "fail"
                    return@setValueFormatter if (date == null) "" else date
                }
                // With centred labels and groups one unit wide, label values fall near i + 0.5,
                // and toInt gives report i.
                setCenterAxisLabels(true)
                setDrawGridLines(false)
                setPosition(XAxis.XAxisPosition.BOTTOM)
                setTextSize(10f)
                setTextColor(context.resources.getColor(R.color.sub_label_text_color))
            }

            // When the chart already has data, its sets are reused in order: index 0 is revenue
            // and index 1 is profit.
            if (data != null && data.getDataSetCount() > 0) {

                val set0 = data.getDataSetByIndex(0) as BarDataSet
                val set1 = data.getDataSetByIndex(1) as BarDataSet

                set0.setValues(revenueList)
                set1.setValues(profitList)

                data.notifyDataChanged()
                notifyDataSetChanged()
            } else {

                val set0 = BarDataSet(
                    revenueList,
                    "Revenue"
                ).apply {
                    setColor(context.resources.getColor(R.color.fullreport_accent_color))
                }

                val set1 = BarDataSet(
                    profitList,
                    "profit"
                ).apply {
                    setColor(context.resources.getColor(R.color.light_blue))
                }

                set0.setDrawValues(false)
                set1.setDrawValues(false)
                set0.setDrawIcons(false)
                set1.setDrawIcons(false)

                val barData = BarData(set0, set1)
                barData.setValueFormatter(MyLargeValueFormatter("$"))
                setData(barData)

            }

            barData.apply {
                // The bar width must be set before getGroupWidth, which depends on it.
                setBarWidth(.3f)
                setValueTextSize(10f)
            }

            xAxis.setAxisMinimum(0f)
            // The group width is (0.3 + 0.15) * 2 sets + 0.1 = 1.0, so 4 reports give an axis from
            // 0 to 4. groupBars then puts group i on [i, i+1].
            xAxis.setAxisMaximum(barData.getGroupWidth(.1f, .15f) * size)
            groupBars(0f, .1f, .15f)
            xAxis.setXOffset(8f)

            setMinOffset(0f)
            setExtraBottomOffset(3f)

            invalidate()
        }
    }
}
