package unnamed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds only the top corners: the outline reaches below the view by the corner radius,
 * and its alpha is 0 so it casts no shadow.
 */
class RoundedOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        // 16 dp serves as both the corner radius and the extra height below the view.
        val dp = view.context.dpToPx(16)
        outline.setRoundRect(0, 0, view.width, view.height + dp, dp.toFloat())
        outline.alpha = 0f
    }

}
