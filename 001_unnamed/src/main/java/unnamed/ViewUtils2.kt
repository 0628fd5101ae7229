/*
 * Converts dp to pixels using the view's display metrics; for example, 10 dp at density 2.0 gives
 * 20.0 px.
 */
package unnamed

import android.util.TypedValue
import android.view.View

object ViewUtils2 {
    fun dpToPx(view: View, value: Int): Float {
        val resources = view.resources
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), metrics)
    }
}
