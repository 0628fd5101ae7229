package unnamed

import ai.sync.call.databinding.ItemFullCallLogItemBinding
import com.tormetia.leader.R
import java.util.concurrent.TimeUnit
import unnamed.CallLogListItem.CallEventRecord

internal class CallLogItemAdapter(
    private val timeHelper: RelativeDateFormatter
) : ViewBindingItem<CallEventRecord>() {

    override val layoutResId = R.layout.item_full_call_log_item

    override val bindingInflater = ItemFullCallLogItemBinding::bind

    /**
     * This delegate binds only CallEventRecord items.
     */
    override fun isForViewType(items: MutableList<*>, position: Int): Boolean {
        return items[position] is CallEventRecord
    }

    override fun bindItem(position: Int, item: CallEventRecord, viewHolder: ViewHolder) {
        viewHolder.withBinding { bindCallLogItem(item, this@CallLogItemAdapter, it) }
    }

    companion object {
        private fun bindCallLogItem(
            item: CallEventRecord,
            adapter: CallLogItemAdapter,
            binding: ItemFullCallLogItemBinding
        ) {
            binding.callIcon.updateCallTypeIcon(item.callType)
            binding.timeText.text = adapter.timeHelper.formatRelativeTime(item.date, System.currentTimeMillis())

            // The duration in milliseconds is split into whole minutes and leftover seconds, so
            // 125000 ms gives 2 min 5 sec.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(item.duration)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(item.duration) - TimeUnit.MINUTES.toSeconds(
                minutes
            )
            // Anything under one second shows nothing, and under a minute shows seconds only, so
            // 45000 ms gives "45 sec".
            binding.durationText.text = if (minutes == 0L && seconds == 0L) {
                ""
            } else if (minutes == 0L) {
                String.format("%d sec", seconds)
            } else {
                String.format("%d min %d sec", minutes, seconds)
            }

            binding.callTypeText.updateCallTypeText(item.callType, binding.getContext())
        }
    }
}
