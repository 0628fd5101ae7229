/*
 * Puts a red numeric badge drawable on an ImageView and fades it in when counter is positive.
 * Otherwise it fades the view out to GONE.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.tormetia.leader.R
import androidx.core.content.ContextCompat

fun ImageView.setBadgeCount(counter: Int) {
    if (counter > 0) {
        // Counts above 99 show as 99+, so 150 shows 99+ and 5 shows 5.
        val text = if (counter > 99) "99+" else "$counter"
        val backgroundColor = ContextCompat.getColor(context, R.color.red)
        val textColor = ContextCompat.getColor(context, android.R.color.white)
        val badge = BadgeDrawable(context, text, backgroundColor, textColor, false,
            size = ToolbarIconTinter.dpToPx(context, 25f))

        setImageDrawable(badge)

        // The fade runs only when visibility actually changes, so repeated calls just swap the
        // drawable.
        if (visibility != View.VISIBLE) {
            ViewAnimations.fadeIn(this, 350)
        }
    } else {
        if (visibility != View.GONE) {
            ViewAnimations.fadeOut(this, 350, endVisibility = View.GONE)
        }
    }
}
