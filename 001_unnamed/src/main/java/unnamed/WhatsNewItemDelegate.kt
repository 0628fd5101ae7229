/*
 * Binds WhatsNewItem rows: background and mark colors, title, an HTML subtitle with colored links,
 * an image loaded through Glide, and a click handler. The "new" mark is hidden for the DESKTOP,
 * COLLAB and FILES types and shown for all others. FILES items also get extra padding around the
 * image.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.tormetia.leader.R

class WhatsNewItemDelegate(
    private val itemClickListener: OnItemClickListener<Any>
) : BindingListAdapter<WhatsNewItem>() {

    override val layoutId = R.layout.item_whats_new

    override val bindingFactory: (View) -> ViewBinding = ItemWhatsNewBinding::bind

    /**
     * Claims a position only when the item there is a WhatsNewItem.
     */
    override fun isForViewType(items: List<*>, position: Int) = items[position] is WhatsNewItem

    override fun onBind(position: Int, item: WhatsNewItem, viewHolder: BindingViewHolder) = viewHolder.withBinding<ItemWhatsNewBinding> {
        backgroundView.setBackgroundColor(context.resources.getColor(item.bgColorRes))
        newMark.setTextColor(context.resources.getColor(item.newMarkTextColorRes))
        newMark.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(item.newMarkBgColorRes))
        when (item.whatsNewType) {
            // Both branches set visibility, so the mark state never carries over from an earlier
            // bind of the same holder.
            WhatsNewType.DESKTOP, WhatsNewType.COLLAB, WhatsNewType.FILES -> { newMark.visibility = View.GONE }
            else -> { newMark.visibility = View.VISIBLE }
        }
        title.text = item.title
        subtitle.text = parseHtmlWithLinkColor(context, item.subtitle)
        Glide.with(image.context).load(item.imageRes).dontAnimate().into(image)
        if(item.whatsNewType == WhatsNewType.FILES) {
            // FILES items get 50 dp above the image and 20 dp below it. The else branch resets the
            // padding to zero, so padding never carries over from an earlier bind.
            image.setPadding(0, DensityUtils.dpToPx(50, context), 0, DensityUtils.dpToPx(20, context))
        } else {
            image.setPadding(0, 0, 0, 0)
        }
        // The click passes the bound item itself to itemClickListener.
        setRootSafeClick { itemClickListener.onItemClicked(item) }
    }

}
