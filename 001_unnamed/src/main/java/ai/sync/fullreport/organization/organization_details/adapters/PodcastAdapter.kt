package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemPodcastBinding
import ai.sync.fullreport.person_details.entities.Podcast
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import unnamed.BindingListAdapter
import unnamed.BindingViewHolder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import unnamed.OnItemClickListener
import unnamed.setSafeClickListener

open class PodcastAdapter(val listener: OnItemClickListener<ClickableItem>) :
    BindingListAdapter<Podcast>() {

    override val bindingFactory: (View) -> ViewBinding = ItemPodcastBinding::bind

    override val layoutId: Int = R.layout.item_podcast

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is Podcast
    }

    override fun onBind(position: Int, item: Podcast, viewHolder: BindingViewHolder) {
        // The listener is set again on every bind, so a recycled row reports the podcast it
        // currently shows.
        viewHolder.itemView.setSafeClickListener { onPodcastClicked(it, item) }
        viewHolder.withBinding<ItemPodcastBinding> { bindPodcast(item, this) }
    }

    private fun onPodcastClicked(view: View?, item: Podcast) {
        listener.onItemClicked(ClickableItem.PodcastCI(item))
    }

    /**
     * Each optional field sets visibility in both branches, because a recycled holder keeps the
     * previous item's state.
     */
    private fun bindPodcast(elem: Podcast, bind: ItemPodcastBinding) {
        val date = elem.date
        if (date != null) {
            bind.date.visibility = View.VISIBLE
            bind.date.text = date
            // The lookup uses a safe call, so a layout without the circle view is left unchanged.
            bind.root.findViewById<View>(R.id.circle)?.visibility = View.VISIBLE
        } else {
            bind.date.visibility = View.GONE
            bind.root.findViewById<View>(R.id.circle)?.visibility = View.GONE
        }

        val title = elem.title
        title?.let {
            bind.description.visibility = View.VISIBLE
            bind.description.text = it
        } ?: run {
            bind.description.visibility = View.GONE
        }

        // Loading into the same view replaces any earlier request for a recycled holder. The
        // placeholder shows while the image loads.
        Glide.with(bind.image)
            .load(elem.ogImage)
            .apply(RequestOptions().placeholder(R.drawable.ic_placeholder))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(bind.image)

        val name = elem.author
        name?.let {
            bind.txtChannelName.visibility = View.VISIBLE
            bind.txtChannelName.text = it
        } ?: run {
            bind.txtChannelName.visibility = View.GONE
        }
    }
}
