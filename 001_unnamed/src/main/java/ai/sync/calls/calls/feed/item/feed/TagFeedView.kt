/*
 * Tag-board contact row built on BaseContactInfoView instead of ContactItemView. It has an
 * optional label and a background blink that lasts 300 by default.
 */
package ai.sync.calls.calls.feed.item.feed

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tormetia.leader.R
import unnamed.BaseContactInfoView
import unnamed.blinkBackground
import unnamed.lazyNone
import unnamed.setVisible

class TagFeedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseContactInfoView(context, attrs, defStyleAttr) {

    private val labelView = lazyNone { findViewById<TextView>(R.id.label_text) }
    private val label by labelView

    init {
        inflate(context, R.layout.view_tag_board_contact_info, this)
    }

    fun playAnimation(duration: Long = 300) {
        blinkBackground(this, duration)
    }

    fun setLabel(labelString: String?) {
        // Only null hides the label; any non-null string, even an empty one, keeps it visible.
        label.text = labelString
        label.setVisible(labelString != null)
    }
}
