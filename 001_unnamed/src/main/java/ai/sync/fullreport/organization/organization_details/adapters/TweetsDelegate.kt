/*
 * Shows all of an organization's tweets as one row of the outer list. The row holds an inner list,
 * which gets a fresh MultiTypeAdapter made from a TweetsAdapter on each bind. Clicks in the inner
 * list reach the same listener this delegate received.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemHorizontalListBinding
import ai.sync.fullreport.person_details.entities.Tweet
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.MultiTypeAdapter
import unnamed.OnItemClickListener
import unnamed.context
import unnamed.getLocalizedString

class TweetsDelegate(
    val listener: OnItemClickListener<ClickableItem>
) : BindingListAdapter<TweetsDelegate.Tweets>() {

    override val layoutId = R.layout.item_horizontal_list
    override val bindingFactory: (View) -> ViewBinding = ItemHorizontalListBinding::bind

    /**
     * Wraps the whole list so the outer adapter treats every tweet as a single item.
     */
    data class Tweets(
        val items: List<Tweet>
    )

    override fun isForViewType(items: List<*>, position: Int) = items[position] is Tweets

    override fun onBind(position: Int, item: Tweets, viewHolder: BindingListAdapter.BindingViewHolder) {
        viewHolder.withBinding<ItemHorizontalListBinding> {
            bindTweets(this@TweetsDelegate, item, this)
        }
    }

    private fun bindTweets(
        delegate: TweetsDelegate,
        tweets: Tweets,
        binding: ItemHorizontalListBinding
    ) {
        // A new adapter is built on each bind. It takes this delegate's listener, so tweet clicks
        // arrive where the rest of the report's clicks go.
        val adapter = MultiTypeAdapter.Builder()
            .addAdapter(TweetsAdapter(delegate.listener))
            .build()
        adapter.setItems(tweets.items)
        binding.listItems.adapter = adapter
        // The same margin_normal padding is set on the left and right, with none at the top or
        // bottom.
        val padding = binding.context.resources.getDimensionPixelSize(R.dimen.margin_normal)
        binding.listItems.setPadding(
            padding, 0, padding, 0
        )
        binding.root.findViewById<TextView>(R.id.subtitleTextView)
            .setText(binding.context.getLocalizedString(R.string.organization_details_tweets))
        // Nested scrolling is turned off on the inner list.
        binding.listItems.isNestedScrollingEnabled = false
    }
}
