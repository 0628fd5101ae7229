/*
 * Feed row view that inflates the call-feed layout into a contact item and adds toggles for a
 * leader marker, an alert icon and the dot beside the job title. Each child view is found by id
 * through a lazyNone holder, which the code reads either as a property delegate or through value.
 */
package ai.sync.calls.calls.feed.item.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.tormetia.leader.R
import unnamed.ContactItemView
import unnamed.lazyNone
import unnamed.setVisibilityIfChanged

open class BaseCallFeedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ContactItemView(context, attrs, defStyleAttr) {

    /**
     * Backs the overridden call property, so the base class gets this layout's call icon.
     */
    private val callView = lazyNone { findViewById<ImageView>(R.id.call) }
    private val dotView = lazyNone { findViewById<View>(R.id.dot) }
    private val leaderMarkerView = lazyNone { findViewById<ImageView>(R.id.leader_marker) }
    private val alertView = lazyNone { findViewById<ImageView>(R.id.alert) }
    private val dot by dotView
    private val leaderMarker by leaderMarkerView

    override val call by callView

    init {
        inflate(context, R.layout.view_call_feed_info, this)
    }

    open fun setLeaderMarkerVisible(visible: Boolean) {
        leaderMarker.setVisibilityIfChanged(if (visible) View.VISIBLE else View.GONE)
    }

    open fun setAlertVisible(visible: Boolean) {
        alertView.value.setVisibilityIfChanged(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setJobTitle(jobTitle: String) {
        contactPositionText.text = jobTitle
        // A blank job title, including one of only spaces, hides the dot so no separator shows
        // next to empty text.
        if (jobTitle.isBlank()) {
            dot.visibility = View.GONE
        } else {
            dot.visibility = View.VISIBLE
        }
    }
}
