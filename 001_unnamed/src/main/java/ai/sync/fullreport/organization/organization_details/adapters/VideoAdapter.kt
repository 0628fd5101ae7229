/*
 * Binds one Video into an item_video row, and a click anywhere on the row reaches the given
 * listener as ClickableItem.VideoCI. Each optional text field hides its own views when its value
 * is null. The preview image is loaded through Glide and the channel avatar through AvatarLoader
 * on every bind. Because every view is set on every bind, a recycled row never keeps values from
 * the item it showed before.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemVideoBinding
import ai.sync.fullreport.person_details.entities.Video
import android.view.View
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.AvatarLoader
import unnamed.setSafeClickListener

open class VideoAdapter(val listener: OnItemClickListener<ClickableItem>) :
    BindingListAdapter<Video>() {

    override val layoutId: Int
        get() = R.layout.item_video
    override val bindingFactory: (View) -> ViewBinding
        get() = ItemVideoBinding::bind

    /**
     * Claims a position only when the item there is a Video, which lets a multi-type adapter route
     * mixed lists to the right delegate.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is Video

    override fun onBind(position: Int, item: Video, viewHolder: BindingViewHolder) {
        // The listener is set again on every bind, so a recycled row reports the Video it shows
        // now and not an earlier one.
        viewHolder.itemView.setSafeClickListener { listener.onItemClicked(ClickableItem.VideoCI(item)) }
        viewHolder.withBinding<ItemVideoBinding> {
            val date = item.date

            // Both branches set visibility because rows are reused; setting it only for a non-null
            // date would leave an old date showing.
            if (date != null) {
                this.date.visibility = View.VISIBLE
                this.date.text = date

                // The safe call skips this step when the inflated layout has no circle view,
                // because findViewById then returns null.
                root.findViewById<View>(R.id.circle)?.visibility = View.VISIBLE
            } else {
                this.date.visibility = View.GONE

                root.findViewById<View>(R.id.circle)?.visibility = View.GONE
            }

            val title = item.title

            if (title != null) {
                description.visibility = View.VISIBLE
                description.text = title
            } else {
                description.visibility = View.GONE
            }

            // The placeholder shows while previewImage loads, and the cross-fade then animates
            // from it to the loaded image.
            Glide.with(image).load(item.previewImage)
                .apply(RequestOptions().placeholder(R.drawable.ic_placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image)

            val channelTitle = item.channelTitle

            // The channel name and icon share one visibility, so a null channelTitle hides both.
            if (channelTitle != null) {
                txtChannelName.visibility = View.VISIBLE
                imgChannel.visibility = View.VISIBLE
                txtChannelName.text = channelTitle
            } else {
                txtChannelName.visibility = View.GONE
                imgChannel.visibility = View.GONE
            }

            val context = this.context
            // Called on every bind with channelImage and channelTitle as they are, even when they
            // are null.
            AvatarLoader.load(
                context,
                imgChannel,
                item.channelImage,
                item.channelTitle
            )
        }
    }
}
