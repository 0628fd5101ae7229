/*
 * Formats chart values and axis labels in compact engineering notation with K, M, B or T suffixes,
 * each prefixed with text. makePretty does the work for both chart callbacks and formatValue. The
 * entry-based callback also logs the entry's stacked values lazily under CHART and returns an
 * empty label when the first stacked value equals the value being drawn.
 */
package ai.sync.fullreport.common

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat
import unnamed.Logger11

class MyLargeValueFormatter(val text: String = "") : IValueFormatter, IAxisValueFormatter {
    companion object {
        private fun describeFormatCall(value: Float, entry: Entry, dataSetIndex: Int): String {
            return "getFormattedValue $value, ${entry}, $dataSetIndex"
        }

        private fun describeYValsCount(entry: Entry): String {
            return "(entry as? BarEntry)?.yVals ${(entry as? BarEntry)?.yVals?.size}"
        }

        private fun describeFirstYVal(entry: Entry): String {
            return "(entry as? BarEntry)?.yVals ${(entry as? BarEntry)?.yVals?.get(0)}"
        }

        private fun describeSecondYVal(entry: Entry): String {
            return "(entry as? BarEntry)?.yVals ${(entry as? BarEntry)?.yVals?.get(1)}"
        }
    }

    private val suffix = arrayOf("", "K", "M", "B", "T")
    /**
     * Up to three integer digits make the exponent a multiple of 3, e.g. 1500 formats as 1.5E03.
     */
    private val decimalFormat = DecimalFormat("###.#E00")

    private fun makePretty(number: Double) = decimalFormat.format(number).let {
        // Negative exponents mean values below one, which are printed plainly with one decimal
        // instead of taking a suffix.
        if (it.contains("E-")) return@let DecimalFormat("###.#").format(number)
        // The last two characters are the exponent digits; for 1.5E03 this gives 3, and 3 / 3 = 1
        // selects K, so the result is 1.5K.
        val integer = ("${Character.getNumericValue(it[it.length - 2])}${Character.getNumericValue(it[it.length - 1])}").toInt()
        "E[0-9][0-9]".toRegex().replace(it, suffix[integer / 3])
    }

    fun formatValue(value: Float): String {
        return text + makePretty(value.toDouble())
    }

    override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, viewPortHandler: ViewPortHandler): String {
        Logger11.log("CHART", { describeFormatCall(value, entry, dataSetIndex) })
        Logger11.log("CHART", { describeFirstYVal(entry) })
        Logger11.log("CHART", { describeSecondYVal(entry) })
        Logger11.log("CHART", { describeYValsCount(entry) })
        // Entries without stacked values give null here, which never equals value, so they are
        // formatted normally.
        if ((entry as? BarEntry)?.yVals?.get(0) == value) return ""
        return text + makePretty(value.toDouble())
    }

    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        return text + makePretty(value.toDouble())
    }
}
