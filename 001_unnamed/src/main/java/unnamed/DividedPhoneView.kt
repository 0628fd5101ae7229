package unnamed

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * A contact row's phone line with a divider under it.
 */
class DividedPhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val phoneText = TextView(context)
    private val divider = View(context).apply { setBackgroundColor(Color.LTGRAY) }

    init {
        orientation = VERTICAL
        addView(phoneText)
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    /** Shows the phone and shows or hides the divider under it. */
    fun setDividerVisible(phone: String, visible: Boolean) {
        phoneText.text = phone
        divider.isVisible = visible
    }
}
