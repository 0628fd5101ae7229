/*
 * Renders notification rows: each row shows an HTML-formatted message, a weekday date-time and an
 * unread dot, and sends taps to one listener. A tap on the row sends a NotificationItem, while a
 * tap on the more button sends an ActionsMenuItem carrying that button's view and the notification
 * id.
 */
package unnamed

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import com.tormetia.leader.R

class NotificationDelegate(private val listener: OnItemClickListener<ScreenListItem>) : BindingListAdapter<ListItem3.UINotificationItem>() {
    override val layoutId = R.layout.item_notification
    override val bindingFactory = NotificationItemBinding::bind

    override fun isForViewType(items: List<*>, position: Int) = items[position] is ListItem3.UINotificationItem

    /**
     * Kept empty because all binding is done in the payload-aware onBindViewHolder below, which
     * ignores its payloads.
     */
    override fun onBind(position: Int, item: ListItem3.UINotificationItem, viewHolder: BindingViewHolder) {}

    override fun onBindViewHolder(position: Int, item: ListItem3.UINotificationItem, viewHolder: BindingViewHolder, payloads: List<Any>) {
        viewHolder.withBinding<NotificationItemBinding> {
            bindNotification(item)
        }
        viewHolder.itemView.setSafeClickListener { notifyRowClick(item) }
    }

    private fun NotificationItemBinding.bindNotification(item: ListItem3.UINotificationItem) {
        // Falls back to the message without arguments when formatting with the params fails
        val message: Spanned? = item.params?.let { params ->
            runCatching { HtmlCompat.fromHtml(context.getString(item.type.messageRes, *params.toTypedArray()), HtmlCompat.FROM_HTML_MODE_LEGACY) }
                    .onFailure { error -> logError(error) }
                    .getOrNull()
        } ?: runCatching {
            // Reached when params are null or the formatted attempt failed; if this also fails,
            // message is null and the text view is cleared.
            HtmlCompat.fromHtml(context.getString(item.type.messageRes), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }.onFailure { error -> logError(error) }.getOrNull()
        messageText.text = message

        timeText.text = DateFormatter.fromMillisToDateTime(item.createdAtUTCTimestamp).format(DateFormatter.weekdayDateTimeFormat)

        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows keep the same
        // layout.
        unreadIndicator.visibility = if (item.isRead) View.INVISIBLE else View.VISIBLE
        moreButton.setSafeClickListener { view -> notifyItemClick(item, view) }
    }

    private fun notifyItemClick(item: ListItem3.UINotificationItem, view: View) {
        listener.onItemClicked(ScreenListItem.ActionsMenuItem(view, item.id))
    }

    private fun notifyRowClick(item: ListItem3.UINotificationItem) {
        listener.onItemClicked(ScreenListItem.NotificationItem(item))
    }

}
