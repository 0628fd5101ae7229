package ai.sync.calls.businesscard.feature.openinghours

import ai.sync.calls.businesscard.data.DayOfWeek
import ai.sync.calls.common.presentation.BackActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.annotation.LayoutRes
import com.tormetia.leader.R
import java.util.EnumMap
import kotlinx.parcelize.Parcelize
import unnamed.ActivityOpeningHoursBinding
import unnamed.BackPressHandler
import unnamed.InsetsConfigurer
import unnamed.SelectableTimes
import unnamed.ToggleState
import unnamed.ViewInsetsHelper
import unnamed.activityViewBinding
import unnamed.RootViewUtils
import unnamed.getNoOpHandler

/**
 * Host activity for selecting business working hours.
 */
class OpeningHoursActivity : BackActivity() {

    @LayoutRes override val layoutId: Int = R.layout.activity_opening_hours

    override val screenName = "OpeningHoursActivity"

    /**
     * Binds to the content root that is already inflated instead of inflating a new layout.
     */
    private val binding: ActivityOpeningHoursBinding by activityViewBinding(
        onViewDestroyed = getNoOpHandler(),
        viewBinder = { activity: ComponentActivity -> ActivityOpeningHoursBinding.bind(RootViewUtils.findContentRootView(activity)) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setTitle(R.string.business_card_opening_hours)

        // Must run after super.onCreate, because the binding reads the content root.
        attachBottomSheet()
    }

    /**
     * Notify a child fragment, if any, about on-back-pressed event.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
        // Back is consumed only when the fragment implements BackPressHandler and reports it
        // handled the event. Otherwise the default back handling runs.
        if (fragment is BackPressHandler && fragment.onBackPressed()) {
            // Do not repeat previous implementation in case fragment handled the event.
            return
        }

        super.onBackPressed()
    }

    private fun attachBottomSheet() {
        val topBar = binding.root

        // Insets are attached to the root view and configured through configureSheet.
        ViewInsetsHelper.applyInsets(topBar, ::configureSheet)
    }

    private fun configureSheet(insets: InsetsConfigurer) {
        // Only bottom and start insets are applied. Top and end are left unchanged.
        insets.updateInsets(
            navigationBars = true,
            f = ::configureSheetItem
        )
    }

    private fun configureSheetItem(toggle: ToggleState) {
        // Items are filled without animation.
        toggle.fillAnimated(false)
    }

    /**
     * Intent factory for [OpeningHoursActivity].
     */
    companion object IntentFactory {
        /**
         * Key of the [Args] value.
         */
        private const val KEY = "key-selected-time-slots"

        /**
         * Creates a new [Intent] for [OpeningHoursActivity].
         *
         * @param context Context used by the new [Intent].
         * @param selected Pre-selected day of week times.
         * @return New [Intent] for [OpeningHoursActivity].
         */
        fun createIntent(
            context: Context,
            selected: EnumMap<DayOfWeek, SelectableTimes>
        ): Intent {
            val result = Intent(context, OpeningHoursActivity::class.java)

            // The selection is wrapped in Args under KEY, so the receiving side must read KEY as
            // Args. Args allows null, but this factory always passes a map.
            val args = Args(selected)
            result.putExtra(KEY, args)

            return result
        }
    }

    /**
     * Arguments for the [OpeningHoursActivity].
     *
     * @property selected Pre-selected day of week times.
     */
    @Parcelize
    data class Args(val selected: EnumMap<DayOfWeek, SelectableTimes>? = null) : Parcelable
}
