/*
 * Plain contact row that inflates the call info layout and can blink its background for a given
 * duration, 300 by default, to draw attention to the row.
 */
package ai.sync.calls.calls.feed.item.feed

import android.content.Context
import android.util.AttributeSet
import com.tormetia.leader.R
import unnamed.ContactItemView
import unnamed.blinkBackground

class FeedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ContactItemView(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_call_info, this)
    }

    fun playAnimation(duration: Long = 300) {
        blinkBackground(this, duration)
    }
}
