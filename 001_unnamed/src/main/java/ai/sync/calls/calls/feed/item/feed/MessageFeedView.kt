/*
 * Message row view on top of a contact item that shows the message text and an unread marker. Both
 * views are found by id through lazyNone holders.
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
import unnamed.setVisibilityIfNotBlank

class MessageFeedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ContactItemView(context, attrs, defStyleAttr) {

    private val messageTextView = lazyNone { findViewById<TextView>(R.id.message_text) }
    private val contactIsSeenMarkerView = lazyNone { findViewById<ImageView>(R.id.contact_is_seen_marker) }
    private val contactIsSeenMarker by contactIsSeenMarkerView
    private val messageText by messageTextView


    init {
        inflate(context, R.layout.view_message_info, this)
    }

    fun setIsSeen(isSeen: Boolean) {
        // The flag is inverted: the marker shows only while the message is unseen, and GONE frees
        // its space once it is seen.
        contactIsSeenMarker.visibility = if (isSeen) View.GONE else View.VISIBLE
    }

    fun setMessage(message: String) {
        // Visibility is decided from the incoming string before it is assigned, not from the text
        // the view held before.
        messageText.setVisibilityIfNotBlank(message)
        messageText.text = message
    }
}
