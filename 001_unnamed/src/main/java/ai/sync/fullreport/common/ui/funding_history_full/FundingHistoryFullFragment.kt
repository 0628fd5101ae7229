/*
 * Shows a full funding history screen from a serialized FundingRound list passed in through
 * newInstance. It groups the rounds, lists each group through an injected MultiTypeAdapter, shows
 * totals and draws a pie chart of money raised per group. onAttach must inject before
 * onViewCreated uses the adapter. Each group takes the colour at its own index in one combined
 * palette list, and drawChart gets that same list, so row colours and slice colours line up by
 * order. With a single group the colour swatch is hidden and no chart is drawn.
 */
package ai.sync.fullreport.common.ui.funding_history_full

import ai.sync.fullreport.R
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.common.MyLargeValueFormatter
import ai.sync.fullreport.common.ui.funding_history_full.FundingRoundAD.FundingRounds
import ai.sync.fullreport.databinding.FragmentFundingHistoryFullBinding
import ai.sync.fullreport.person_details.entities.FundingRound
import ai.sync.fullreport.person_details.entities.FundingType

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import javax.inject.Inject

import unnamed.BackPressHandler
import unnamed.ColorUtils
import unnamed.MultiTypeAdapter
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import unnamed.Logger.Companion.d
import dagger.android.support.AndroidSupportInjection
import by.kirich1409.viewbindingdelegate.viewBinding

class FundingHistoryFullFragment : BackPressHandler() {
    val binding by viewBinding(FragmentFundingHistoryFullBinding::bind)
    override val layoutId: Int = R.layout.fragment_funding_history_full

    @Inject
    lateinit var adapter: MultiTypeAdapter
    private fun drawChart(
        groupedBySeriesRounds: List<FundingRounds>,
        colorsList: ArrayList<Int>
    ) = with(binding) {
        // Description, legend, rotation, tap highlight and the centre hole are all turned off, so
        // the chart is a static breakdown whose colours are matched by the list rows.
        pieChart.description.isEnabled = false
        pieChart.legend.isEnabled = false
        pieChart.isRotationEnabled = false
        pieChart.setHighlightPerTapEnabled(false)
        pieChart.isDrawHoleEnabled = false

        val entries = mutableListOf<PieEntry>()
        // Each group becomes one slice, valued at the sum of its rounds' moneyRaised. For example,
        // groups of 2M+1M and 5M give slices of 3M and 5M, which take 37.5% and 62.5% of the pie.
        groupedBySeriesRounds.forEach { groupedBySeriesRound ->
            entries.add(
                PieEntry(
                    groupedBySeriesRound.fundingRounds.sumOf { it.moneyRaised.toDouble() }
                        .toFloat()
                )
            )
        }
        d(LogTag.ORGANIZATION, { "entries $entries" })
        val dataSet = PieDataSet(entries, "")
        dataSet.isDrawIconsEnabled = false
        dataSet.isHighlightEnabled = false
        dataSet.sliceSpace = 0f
        // Slices take colours by index from the same list the rows use, so slice i and row i share
        // a colour.
        dataSet.colors = colorsList
        val data = PieData(dataSet)
        dataSet.isDrawValuesEnabled = false
        pieChart.setData(data)
        pieChart.invalidate()
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument is required: with no arguments, or nothing stored under EXTRA_DATA_LIST,
        // the !! throws.
        val rounds = arguments?.getSerializable(EXTRA_DATA_LIST)!! as ArrayList<FundingRound>
        // The palettes are joined in a fixed order with one fallback colour at the end; entry n is
        // the colour given to the nth group.
        val colorsList = arrayListOf<Int>().apply {
            ColorUtils.PRIMARY_PALETTE.forEach { add(it) }
            ColorUtils.SECONDARY_PALETTE.forEach { add(it) }
            ColorUtils.TERTIARY_PALETTE.forEach { add(it) }
            ColorUtils.QUATERNARY_PALETTE.forEach { add(it) }
            ColorUtils.QUINARY_PALETTE.forEach { add(it) }
            add(ColorUtils.getFallbackColor())
        }

        // All seed rounds share one group; other rounds are grouped by series and announcement date
        val seriesToRoundsMap = mutableMapOf<String, ArrayList<FundingRound>>()
        rounds.forEach {
            // Both parts are joined as text, so series "B" with announcedOn "X" gives key "BX". A
            // null part becomes the text null and still forms a key.
            val key =
                if (it.fundingType == FundingType.SEED) "seed" else it.series + it.announcedOn
            seriesToRoundsMap.getOrPut(key) { arrayListOf() }.add(it)
        }
        // mutableMapOf keeps insertion order, so groups keep the order in which their first round
        // appears in the arguments.
        val groupedBySeriesRounds = seriesToRoundsMap.values.mapIndexed { index, rounds ->
            FundingRounds(rounds, colorsList[index])
        }

        d(LogTag.ORGANIZATION, { "groupedBySeriesRounds $groupedBySeriesRounds" })
        // A lone group needs no colour key, so its colour is set to null, and FundingRoundAD then
        // hides its swatch.
        if (groupedBySeriesRounds.size == 1) {
            groupedBySeriesRounds[0].color = null
        }
        adapter.setItems(groupedBySeriesRounds)
        binding.list.adapter = adapter
        // The host activity must be an AppCompatActivity or the cast throws. The toolbar becomes
        // the action bar, and its up arrow triggers the activity's back handling.
        val context = requireActivity() as AppCompatActivity
        context.setSupportActionBar(binding.toolbar)
        context.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        context.supportActionBar!!.setDisplayShowHomeEnabled(true)
        binding.toolbar.setNavigationOnClickListener { context.onBackPressed() }
        var totalRaised = 0L
        val investors = mutableSetOf<String>()
        // Totals run over all rounds, not over groups. Investors are counted by distinct name, so
        // an investor in several rounds counts once, and all investors with no name together count
        // as one.
        rounds.forEach { round ->
            totalRaised += round.moneyRaised
            round.investors?.forEach { investor ->
                investors.add(investor.name ?: "")
            }
        }
        binding.totalRaised.text = MyLargeValueFormatter("$").formatValue(totalRaised.toFloat())

        // With no investors, both the label and the value are hidden instead of showing zero.
        if (investors.size == 0) {
            binding.investorsLabel.isVisible = false
            binding.investors.isVisible = false
        } else {
            binding.investors.text = investors.size.toString()
        }
        binding.rounds.text = rounds.size.toString()

        if (groupedBySeriesRounds.size > 1) {
            drawChart(groupedBySeriesRounds, colorsList)
        } else {
            binding.pieChart.isVisible = false
        }
    }

    companion object {
        const val EXTRA_DATA_LIST = "data_list"
        /**
         * The list goes into the Bundle with putSerializable, and onViewCreated casts it back to
         * ArrayList<FundingRound>, so callers must pass FundingRound elements.
         */
        fun newInstance(data: ArrayList<*>): FundingHistoryFullFragment {
            val fragment = FundingHistoryFullFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_DATA_LIST, data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
