/*
 * Binds one recorded server request to a list row, showing its status colour, start time,
 * duration, method and URL, and reports row clicks with the item.
 */
package unnamed

import androidx.databinding.ViewDataBinding

class ClickableItemViewHolder(
    binding: ViewDataBinding,
    private val onItemClick: (RequestToServerItem) -> Unit
) : ItemViewHolder<RequestToServerItem, ItemRequestToServerBinding>(binding) {
    override fun bind(currentPosition: Int) = with(binding) {
        statusBackground.setBackgroundColor(
            root.context.getColor(
                if (item.statusCode in 200..299) {
                    ColorIds.statusSuccess
                } else {
                    ColorIds.statusError
                }
            )
        )
        timeView.text = TimestampFormatter.formatTimeOfDay(item.startTime)
        durationView.text = TimestampFormatter.formatDuration(item.startTime, item.endTime)
        methodView.text = item.method
        urlView.text = item.url
        clickArea.setOnClickListener { onItemClick(item) }
    }
}
