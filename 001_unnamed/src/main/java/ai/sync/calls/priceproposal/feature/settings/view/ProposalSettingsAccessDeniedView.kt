/*
 * An overlay that inflates the access-denied layout into itself and sets its text from the
 * context, so a single view covers the blocked screen.
 */
package ai.sync.calls.priceproposal.feature.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tormetia.leader.R
import unnamed.accessDeniedText

class ProposalSettingsAccessDeniedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_proposal_settings_access_denied, this)
        findViewById<TextView>(R.id.accessDeniedText).text = context.accessDeniedText
    }

    /**
     * Returning true consumes every touch event, including null ones, before children or views
     * underneath can receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean = true
}
