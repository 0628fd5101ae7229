/*
 * A frame layout that inflates the notifications indicator layout and shows a counter badge:
 * hidden at zero or below, the number itself up to nine, and 9+ above that, with a fade on each
 * update.
 */
package ai.sync.calls.board.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.tormetia.leader.R
import unnamed.ViewAnimations
import unnamed.ViewNotificationsIndicatorBinding

class NotificationsIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout must be inflated in init before setCounter reads this binding.
     */
    private val binding: ViewNotificationsIndicatorBinding by viewBinding(ViewNotificationsIndicatorBinding::bind)

    init {
        inflate(context, R.layout.view_notifications_indicator, this)
    }

    fun setCounter(counter: Int) {
        binding.indicator.apply {
            visibility = if (counter > 0) VISIBLE else GONE
            text = if (counter > 9) "9+" else counter.toString()
            // Visibility is already set above, so the fade follows the chosen state; for example,
            // 12 shows 9+ and fades in, while 0 becomes GONE and fades out.
            if (visibility == VISIBLE) {
                ViewAnimations.fadeIn(binding.indicator, 350)
            } else {
                ViewAnimations.fadeOut(binding.indicator, 350)
            }
        }
    }
}
