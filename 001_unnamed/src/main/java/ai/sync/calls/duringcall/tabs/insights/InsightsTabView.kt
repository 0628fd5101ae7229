/*
 * Layout with rounded bottom corners and square top corners that inflates the person-insights view
 * into itself at construction.
 */
package ai.sync.calls.duringcall.tabs.insights

import android.content.Context
import android.util.AttributeSet

import com.tormetia.leader.R

import unnamed.RoundedCornerLayout

class InsightsTabView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RoundedCornerLayout(context, attrs, defStyleAttr) {

    init {
        setCornersEnabled(topLeft = false, topRight = false, bottomRight = true, bottomLeft = true)
        inflate(context, R.layout.view_during_call_person_insights, this)
    }
}
