/*
 * Shows a person's images from strings that Glide loads as image sources, and reports a click on
 * any image to the listener as ClickableItem.ImageItem carrying the same string. The click handler
 * is installed before the image load starts, so it is already in place while the picture is still
 * loading.
 */
package ai.sync.fullreport.person_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemPersonImageBinding
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import unnamed.BindingListAdapter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.OnItemClickListener
import unnamed.Tagged2
import unnamed.setSafeClickListener

class ImagesAdapter(
    val listener: OnItemClickListener<ClickableItem>,
    val imageLoadListener: Tagged2<String>
) : BindingListAdapter<String>() {
    override val bindingFactory: (View) -> ViewBinding = ItemPersonImageBinding::bind
    override val layoutId: Int = R.layout.item_person_image

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Every String item is taken as an image, so no other adapter in the same list should
        // accept plain strings.
        return items[position] is String
    }

    override fun onBind(
        position: Int,
        item: String,
        viewHolder: BindingListAdapter.BindingViewHolder
    ) {
        viewHolder.itemView.setSafeClickListener {
            listener.onItemClicked(ClickableItem.ImageItem(item))
        }

        viewHolder.withBinding<ItemPersonImageBinding> {
            bindImage(item, this)
        }
    }

    private fun bindImage(item: String, binding: ItemPersonImageBinding) {
        // Glide shows the placeholder drawable until the load finishes, then cross-fades into the
        // loaded picture.
        Glide.with(binding.image)
            .load(item)
            .apply(RequestOptions().placeholder(R.drawable.ic_placeholder))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.image)
    }
}
