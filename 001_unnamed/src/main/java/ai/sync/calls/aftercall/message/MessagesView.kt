/*
 * Shows a horizontally scrolling strip of tappable message entries and passes taps on to listeners
 * set by the caller. setMessage clears the strip and inflates one view per MessageItem, in list
 * order, into a single horizontal row. A text entry passes its title to selectMsgListener, while
 * the action entries call the edit, write or business-card listener with no arguments. A listener
 * can be replaced at any time, because each click reads the property's current value.
 */
package ai.sync.calls.aftercall.message

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.tormetia.leader.R
import unnamed.getLocalizedString
import unnamed.setSafeClickListener

class MessagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val inflater = LayoutInflater.from(context)

    /**
     * Each listener starts as an empty private function, so a tap before the caller assigns one
     * does nothing.
     */
    var selectMsgListener: (String) -> Unit = { ignoreSelectMsg(it) }

    var editMsgListener: () -> Unit = { noOpEdit() }

    var writeMsgListener: () -> Unit = { noOpWrite() }

    var sendBusinessCardListener: () -> Unit = { noOpSendBusinessCard() }

    /**
     * HorizontalScrollView takes only one direct child, so every entry goes into this centered row
     * rather than into the scroll view itself.
     */
    private val messageContainer: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }

    init {
        addView(messageContainer)
    }

    private fun onEditClicked(view: View) {
        editMsgListener()
    }

    private fun onWriteClicked(view: View) {
        writeMsgListener()
    }

    private fun ignoreSelectMsg(message: String) {}

    private fun noOpEdit() {}

    private fun noOpWrite() {}

    private fun onSendBusinessCardClicked(view: View) {
        sendBusinessCardListener()
    }

    private fun onMessageClicked(item: MessageItem.Send, view: View) {
        selectMsgListener(item.title)
    }

    private fun getActionEditView(): View {
        // The scroll view is passed only as the root for layout parameters, and attachToRoot is
        // false because setMessage adds the view to the row itself.
        val view = inflater.inflate(R.layout.item_reminder_action, this, false)
        view.findViewById<TextView>(R.id.message_text).apply {
            text = this@MessagesView.context.getLocalizedString(R.string.custom)
        }
        view.setSafeClickListener(::onEditClicked)
        return view
    }

    private fun getSendBusinessCardView(): View {
        val view = inflater.inflate(R.layout.item_reminder_action, this, false)
        view.findViewById<TextView>(R.id.message_text).apply {
            text = this@MessagesView.context.getLocalizedString(R.string.after_call_action_send_business_card)
        }
        view.setSafeClickListener(::onSendBusinessCardClicked)
        return view
    }

    private fun noOpSendBusinessCard() {}

    fun setMessage(messageList: List<MessageItem>) {
        messageContainer.removeAllViews()
        // The write-message action is only highlighted when no business card action is shown
        val hasBusinessCard = messageList.any { it == MessageItem.SendBusinessCardItem }
        messageList.forEach {
            // The when is used as an expression over the sealed class, so a new MessageItem
            // subtype needs its own branch here.
            val view = when (it) {
                is MessageItem.Send -> createMessageView(it)
                MessageItem.CustomActionItem -> getActionEditView()
                MessageItem.WriteMessageItem -> createWriteMessageView(!hasBusinessCard)
                MessageItem.SendBusinessCardItem -> getSendBusinessCardView()
            }
            messageContainer.addView(view)
        }
    }

    fun createMessageView(message: MessageItem.Send): View {
        val view = inflater.inflate(R.layout.item_message_normal, this, false)
        view.findViewById<TextView>(R.id.message_text).text = message.title
        // The item is captured in the lambda, so a tap reports this entry's own title.
        view.setOnClickListener { onMessageClicked(message, it) }
        return view
    }

    fun createWriteMessageView(highlighted: Boolean): View {
        // A highlighted entry uses the same action layout as the custom and business card entries,
        // and an unhighlighted one looks like a plain message.
        val layout = if (highlighted) R.layout.item_reminder_action else R.layout.item_message_normal
        val view = inflater.inflate(layout, this, false)
        view.findViewById<TextView>(R.id.message_text).text = context.getLocalizedString(R.string.write_message)
        view.setSafeClickListener(::onWriteClicked)
        return view
    }
}
