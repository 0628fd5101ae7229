package ai.sync.fullreport.common

import java.text.DecimalFormat
import unnamed.AxisBase
import unnamed.BarEntry
import unnamed.ChartModel
import unnamed.DataPoint
import unnamed.IAxisValueFormatter
import unnamed.IValueFormatter
import unnamed.Logger11

/**
 * text is prepended to every formatted value.
 */
class MyLargeValueFormatter(val text: String = "") : IValueFormatter, IAxisValueFormatter {
    companion object {
        private fun describeFormatCall(value: Float, entry: DataPoint, dataSetIndex: Int): String {
            return "getFormattedValue $value, ${entry}, $dataSetIndex"
        }

        private fun describeYValsCount(entry: DataPoint): String {
            return "(entry as? BarEntry)?.yVals ${(entry as? BarEntry)?.yVals?.size}"
        }

        private fun describeFirstYVal(entry: DataPoint): String {
            return "(entry as? BarEntry)?.yVals ${(entry as? BarEntry)?.yVals?.get(0)}"
        }

        private fun describeSecondYVal(entry: DataPoint): String {
            return "(entry as? BarEntry)?.yVals ${(entry as? BarEntry)?.yVals?.get(1)}"
        }
    }

    private val suffix = arrayOf("", "K", "M", "B", "T")
    /**
     * The two-digit exponent lets makePretty read it from the last two characters.
     */
    private val decimalFormat = DecimalFormat("###.#E00")

    private fun makePretty(number: Double) = decimalFormat.format(number).let {
        // The exponent divided by 3 picks the suffix. For example, E06 gives 6 / 3 = 2, so "E06"
        // is replaced by "M".
        val integer = ("${Character.getNumericValue(it[it.length - 2])}${Character.getNumericValue(it[it.length - 1])}").toInt()
        "E[0-9][0-9]".toRegex().replace(it, suffix[integer / 3])
    }

    fun formatValue(value: Float): String {
        return text + makePretty(value.toDouble())
    }

    override fun getFormattedValue(value: Float, entry: DataPoint, dataSetIndex: Int, viewPortHandler: ChartModel): String {
        Logger11.logD("CHART") { describeFormatCall(value, entry, dataSetIndex) }
        Logger11.logD("CHART") { describeFirstYVal(entry) }
        Logger11.logD("CHART") { describeSecondYVal(entry) }
        Logger11.logD("CHART") { describeYValsCount(entry) }
        // A value equal to a BarEntry's first stacked y-value gets an empty label. Every other
        // value is formatted.
        if ((entry as? BarEntry)?.yVals?.get(0) == value) return ""
        return text + makePretty(value.toDouble())
    }

    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        return text + makePretty(value.toDouble())
    }
}
