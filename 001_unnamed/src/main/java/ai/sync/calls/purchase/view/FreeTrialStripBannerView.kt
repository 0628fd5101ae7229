/*
 * Shows a promo strip whose title reports the free-trial days left, or a trial-ended message when
 * the count is zero; the layout is inflated into the view itself when it is constructed.
 */
package ai.sync.calls.purchase.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.tormetia.leader.R

import unnamed.FreeTrialPromoBannerBinding
import unnamed.inflater
import unnamed.getViewContext

class FreeTrialStripBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as the parent, so the banner's children attach directly to this
     * layout.
     */
    val binding = FreeTrialPromoBannerBinding.inflate(context.inflater, this)

    init {
        background = ContextCompat.getDrawable(context, R.color.black)
        foreground = ContextCompat.getDrawable(context, R.drawable.default_transparent_selector)
    }

    fun setDayLeft(daysLeft: Int) {
        // Zero selects the fixed string; any other count, e.g. 3, goes to the plural resource,
        // where 3 both picks the quantity form and fills the format argument.
        binding.title.text = if (daysLeft == 0) {
            getViewContext().getText(R.string.trial_ended_in_purchases)
        } else {
            getViewContext().resources.getQuantityString(R.plurals.promo_free_trial_days_left, daysLeft, daysLeft)
        }
    }
}
