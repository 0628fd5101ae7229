/*
 * Binds one socket request entry into a list row: a divider colored by success or failure, the
 * event name as title and a subtitle, with row clicks passed back to the callback.
 */
package unnamed

import android.view.View
import androidx.databinding.ViewDataBinding

class ClickableItemViewHolder2(
    binding: ViewDataBinding,
    private val onClick: (SocketRequestEntity) -> Unit,
) : BindingViewHolder3<SocketRequestEntity, AbstractLayoutBinding>(binding) {

    private fun handleClick(view: View) {
        onClick(item)
    }

    override fun bind(position: Int) = binding.run {
        divider.setBackgroundColor(
            root.context.getColor(
                if (item.isSuccess) {
                    ColorIds.SUCCESS
                } else {
                    ColorIds.FAILURE
                }
            )
        )

        titleText.text = item.eventName
        // Falls back to the response text only when the request string is empty.
        subtitleText.text = item.request.ifEmpty { item.response }

        container.setOnClickListener(this@ClickableItemViewHolder2::handleClick)
    }
}
