/*
 * Recent-call row view that inflates its own layout into a contact item and adds an optional label
 * and a leader marker toggle. Both views are found by id through lazyNone holders.
 */
package ai.sync.calls.calls.feed.item.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tormetia.leader.R
import unnamed.ContactItemView
import unnamed.lazyNone
import unnamed.setVisibilityIfChanged
import unnamed.setVisible

open class BaseRecentFeedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ContactItemView(context, attrs, defStyleAttr) {

    private val labelView = lazyNone { findViewById<TextView>(R.id.label_text) }
    private val leaderMarkerView = lazyNone { findViewById<ImageView>(R.id.leader_marker) }
    private val label by labelView
    private val leaderMarker by leaderMarkerView

    init {
        inflate(context, R.layout.view_recent_call_info, this)
    }

    open fun setLeaderMarkerVisible(visible: Boolean) {
        // Switching between VISIBLE and GONE means a hidden marker takes up no space in the row.
        leaderMarker.setVisibilityIfChanged(if (visible) View.VISIBLE else View.GONE)
    }

    open fun setLabel(labelString: String?) {
        // Only null hides the label; an empty string leaves it visible with no text.
        label.text = labelString
        label.setVisible(labelString != null)
    }
}
