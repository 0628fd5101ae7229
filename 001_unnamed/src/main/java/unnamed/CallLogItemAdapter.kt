/*
 * Binds one call-log record into a full call-log row: icon and label from the call type, a time
 * relative to the current clock, and a minutes-and-seconds duration. The adapter claims a list
 * position only when the item there is a CallEventRecord, and binding goes through the view
 * binding created with ItemFullCallLogItemBinding::bind.
 */
package unnamed

import ai.sync.call.databinding.ItemFullCallLogItemBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import java.util.concurrent.TimeUnit
import unnamed.CallEvent.CallEventRecord

internal class CallLogItemAdapter(
    private val timeHelper: RelativeDateFormatter
) : ViewBindingItem<CallEventRecord>() {

    override fun getLayoutResId(): Int = R.layout.item_full_call_log_item

    override fun createBindingInflater(): (View) -> ViewBinding = ItemFullCallLogItemBinding::bind

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is CallEventRecord
    }

    override fun bindViewHolder(position: Int, item: CallEventRecord, viewHolder: ViewHolder) {
        viewHolder.withBinding<ItemFullCallLogItemBinding> { bindCallLogItem(item, this@CallLogItemAdapter, this) }
    }

    companion object {
        private fun bindCallLogItem(
            item: CallEventRecord,
            adapter: CallLogItemAdapter,
            binding: ItemFullCallLogItemBinding
        ) {
            binding.callIcon.setCallIcon(item.callType)
            // The relative time is computed against the clock at bind time, so the text stays
            // fixed until the row is bound again.
            binding.timeText.text = adapter.timeHelper.formatRelativeTime(item.date, System.currentTimeMillis())

            // Duration is in milliseconds and truncated: 125,900 ms gives 2 minutes and 125 - 120
            // = 5 seconds, shown as "2 min 5 sec"; anything under 1000 ms yields 0 and 0 and
            // leaves the text empty.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(item.duration)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(item.duration) - TimeUnit.MINUTES.toSeconds(
                minutes
            )
            binding.durationText.text = if (minutes == 0L && seconds == 0L) {
                ""
            } else if (minutes == 0L) {
                String.format("%d sec", seconds)
            } else {
                String.format("%d min %d sec", minutes, seconds)
            }

            binding.callTypeText.setCallText(item.callType, binding.root.context)
        }
    }
}
