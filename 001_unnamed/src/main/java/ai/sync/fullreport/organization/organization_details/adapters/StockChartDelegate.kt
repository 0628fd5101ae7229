/*
 * Renders the stock-performance row of a multi-type list. bindStockData writes the price, change,
 * symbol and market-cap text, adds one tab for each non-empty period series in month, quarter,
 * year order, and draws the first of those series. Each tab stores its string resource id as its
 * tag, and a tab listener maps that tag back to a series and passes it to setStockChartData.
 * setStockChartData either swaps new entries into the chart's existing data set, or on first use
 * styles the chart and creates the data set, and then redraws.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.MyLargeValueFormatter
import ai.sync.fullreport.databinding.ItemStockPerformanceBinding
import ai.sync.fullreport.person_details.entities.StockChartItem
import ai.sync.fullreport.person_details.entities.StockData
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IFillFormatter
import com.google.android.material.tabs.TabLayout
import unnamed.BindingListAdapter
import unnamed.Logger
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.getLocalizedString

class StockChartDelegate(val listener: OnItemClickListener<ClickableItem>) :
    BindingListAdapter<StockData>() {

    override val layoutId = R.layout.item_stock_performance
    override val bindingFactory: (View) -> ViewBinding = ItemStockPerformanceBinding::bind

    /**
     * Claims the list position only when the item there is a StockData; other row types go to
     * other delegates.
     */
    override fun isForViewType(items: List<*>, position: Int) =
        items[position] is StockData

    override fun onBind(position: Int, item: StockData, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ItemStockPerformanceBinding> {
            bindStockData(item, this@StockChartDelegate, this)
        }
    }

    /**
     * Plots chartData in list order. Each point's x is its index and its y is the item's value, so
     * three items give points at x 0, 1 and 2. The x-axis formatter is replaced on every call so
     * that labels read from the list just passed in.
     */
    private fun setStockChartData(
        chart: LineChart,
        chartData: List<StockChartItem>,
        context: Context,
    ) {
        val values = ArrayList<Entry>()

        chartData.forEachIndexed { index: Int, sci: StockChartItem ->
            values.add(Entry(index.toFloat(), sci.value))
        }

        chart.xAxis.apply {
            // X values are indices into chartData
            valueFormatter = IAxisValueFormatter { time, _ ->
                Logger.log(LogTag.ORGANIZATION, { "IAxisValueFormatter index $time" })
                // toInt truncates, so a label requested at 1.7 shows the date of the second item.
                // Positions below zero or at chartData.size or beyond get an empty label.
                val timeInt = time.toInt()
                Logger.log(LogTag.ORGANIZATION, { "indexInt $timeInt  chartData.size ${chartData.size}" })
                if (timeInt < chartData.size && timeInt >= 0) chartData[timeInt].date else ""
            }
            setDrawLabels(true)
            textSize = 8f
            labelCount = 4
            setDrawGridLines(false)
            position = XAxis.XAxisPosition.BOTTOM
            yOffset = 10f
            textColor = context.resources.getColor(R.color.sub_label_text_color)
        }

        // A chart that already holds a data set has been styled before, for example in a recycled
        // row or after a tab switch. Only its entries are replaced, and both the data and the
        // chart are notified so that axis bounds are recomputed from the new values.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            (chart.data.getDataSetByIndex(0) as LineDataSet).values = values
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // First-time setup: interaction, legend and description are turned off, and the right
            // axis carries the value labels while the left axis is hidden.
            chart.apply {
                description.isEnabled = false
                setPinchZoom(false)
                setDrawGridBackground(false)
                setScaleEnabled(false)
                legend.isEnabled = false
                axisLeft.isEnabled = false
                axisRight.apply {
                    labelCount = 5
                    valueFormatter = MyLargeValueFormatter()
                    setDrawGridLines(false)
                    yOffset = 10f
                    textColor = context.resources.getColor(R.color.sub_label_text_color)
                }

                // The single data set is labelled "stock". It is accent coloured with a filled
                // area under the line, and it shows no circles or per-point values.
                val set1 = LineDataSet(values, "stock").apply {
                    color = context.resources.getColor(R.color.fullreport_accent_color)
                    setDrawFilled(true)
                    // Fill down to the minimum of the left axis
                    fillFormatter = IFillFormatter { _, _ ->
                        axisLeft.axisMinimum
                    }
                    setCircleColor(context.resources.getColor(R.color.light_blue))
                    lineWidth = 2f
                    circleRadius = 1f
                    fillColor = context.resources.getColor(R.color.fullreport_accent_color)
                    setDrawCircles(false)
                    setDrawCircleHole(false)
                    setDrawValues(false)
                }
                val data = LineData(set1)
                data.apply {
                    setValueFormatter(MyLargeValueFormatter("$"))
                    setValueTextSize(10f)
                }
                extraBottomOffset = 3f
                extraLeftOffset = 12f
                setMinOffset(0f)
                setData(data)
            }
        }
        // Runs on both branches so the chart redraws with the new entries.
        chart.invalidate()
    }

    private fun bindStockData(
        stockData: StockData,
        delegate: StockChartDelegate,
        binding: ItemStockPerformanceBinding
    ) {
        // Each header field is written on every bind; a null clears the text a recycled row held.
        stockData.latestPrice.let { price ->
            binding.latestPrice.setText(price)
        }
        // The change is converted to a Float. A negative number is coloured red, and zero or a
        // positive number is coloured green. For example, -1.5 shows "-1.5%" in red.
        stockData.changePercent?.let { percentage ->
            val percentageValue = percentage.toFloat()
            binding.changePercentage.setTextColor(
                binding.context.resources.getColor(
                    if (percentageValue < 0f)
                        R.color.red_negative_value
                    else
                        R.color.green_positive_value
                )
            )
            binding.changePercentage.setText("$percentageValue%")
        } ?: binding.changePercentage.setText(null)
        stockData.symbol.let { symbol ->
            binding.symbol.setText(symbol)
        }
        stockData.marketCap.let { marketCap ->
            binding.marketCap.setText(marketCap)
        }
        binding.stockChartTabs.apply {
            // Listeners and tabs are cleared first because a recycled view may still hold them from
            // an earlier item.
            clearOnTabSelectedListeners()
            removeAllTabs()
        }
        // The default series is the first non-empty one in month, quarter, year order. If the
        // month list is empty and the quarter and year lists are present, the tabs read three
        // months and one year, and the quarter is drawn.
        var stockChartData: List<StockChartItem>? = null
        if (stockData.stockChartMonth != null && stockData.stockChartMonth.isNotEmpty()) {
            binding.stockChartTabs.addTab(
                binding.stockChartTabs.newTab().setText(
                    binding.context.getLocalizedString(R.string.one_month)
                ).apply {
                    // The resource id doubles as the key the tab listener switches on.
                    tag = R.string.one_month
                })
            stockChartData = stockData.stockChartMonth
        }
        if (stockData.stockChartQuarter != null && stockData.stockChartQuarter.isNotEmpty()) {
            binding.stockChartTabs.addTab(
                binding.stockChartTabs.newTab().setText(
                    binding.context.getLocalizedString(R.string.three_months)
                ).apply {
                    tag = R.string.three_months
                })
            // Assigned only when the month series was not taken, which keeps the earlier series as
            // the default.
            if (stockChartData == null) stockChartData = stockData.stockChartQuarter
        }
        if (stockData.stockChartYear != null && stockData.stockChartYear.isNotEmpty()) {
            binding.stockChartTabs.addTab(
                binding.stockChartTabs.newTab().setText(
                    binding.context.getLocalizedString(R.string.one_year)
                ).apply {
                    tag = R.string.one_year
                })
            if (stockChartData == null) stockChartData = stockData.stockChartYear
        }
        binding.stockChartTabs.setSelectedTabIndicatorColor(
            binding.context.resources.getColor(R.color.fullreport_accent_color)
        )
        // The listener is registered after the tabs are added, so the automatic selection of the
        // first added tab does not call it. That is why the default series is drawn explicitly
        // below.
        binding.stockChartTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // This local variable shadows the outer default and holds the series of the tapped
                // tab.
                var stockChartData: List<StockChartItem>?
                when (tab.tag) {
                    R.string.one_month ->
                        stockChartData = stockData.stockChartMonth
                    R.string.three_months ->
                        stockChartData = stockData.stockChartQuarter
                    R.string.one_year ->
                        stockChartData = stockData.stockChartYear
                    else -> {
                        // Any tag other than the three period ids is rejected.
                        throw UnsupportedOperationException("Unsupported stock chart ID")
                        return
                    }
                }
                delegate.setStockChartData(
                    binding.stockChart,
                    stockChartData!!,
                    binding.context
                )
            }

            // Unselect and reselect leave the chart showing the series it already has.
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
        // Draws the default series chosen above; after this, tab selections redraw the chart.
        delegate.setStockChartData(binding.stockChart, stockChartData!!, binding.context)
        // Sets the section title through the root view.
        binding.root
            .findViewById<TextView>(R.id.subtitleTextView)
            .setText(
                binding.context.getLocalizedString(
                    R.string.organization_details_stock_performance_title
                )
            )
    }
}
