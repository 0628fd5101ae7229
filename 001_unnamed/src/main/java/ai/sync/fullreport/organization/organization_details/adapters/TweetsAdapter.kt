/*
 * Binds one Tweet into a list row. The row's header layout depends on whether the tweet is a
 * retweet, and tapping the row reports the tweet to the listener wrapped as ClickableItem.TweetCI.
 * TweetsDelegate creates this adapter for its inner list.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.databinding.ItemTweetBinding
import ai.sync.fullreport.person_details.entities.Tweet
import android.view.View
import androidx.viewbinding.ViewBinding
import unnamed.BindingListAdapter
import unnamed.OnItemClickListener
import unnamed.setSafeClickListener

class TweetsAdapter(val listener: OnItemClickListener<ClickableItem>) :
    BindingListAdapter<Tweet>() {

    override val layoutId = R.layout.item_tweet
    override val bindingFactory: (View) -> ViewBinding = ItemTweetBinding::bind

    override fun isForViewType(items: List<*>, position: Int) =
        items[position] is Tweet

    override fun onBind(position: Int, item: Tweet, viewHolder: BindingListAdapter.BindingViewHolder) {
        // The click handler is set again on each bind, so a recycled row reports the tweet it
        // currently shows.
        viewHolder.itemView.setSafeClickListener {
            listener.onItemClicked(ClickableItem.TweetCI(item))
        }
        viewHolder.withBinding<ItemTweetBinding> {
            bindTweet(item, this)
        }
    }

    private fun bindTweet(
        tweet: Tweet,
        binding: ItemTweetBinding
    ) {
        // For a retweet, the retweet header is shown and the plain header is hidden. The
        // retweeter's name and the original author's names and date fill it. The plain author
        // fields are left unset because their header is gone.
        if (tweet.reTweet != null) {
            binding.apply {
                reTweetHeader.visibility = View.VISIBLE
                tweetHeader.visibility = View.GONE
                retweetedBy.setText(tweet.name)
                reTweetFromName.setText(tweet.reTweet!!.name)
                reTweetFromTwitterName.setText(tweet.reTweet!!.nameInTwitter)
                origTweetDate.setText(tweet.reTweet!!.date)
            }
        }
        else {
            binding.apply {
                tweetAuthor.setText(tweet.name)
                tweetAuthorTwitterName.setText(tweet.nameInTwitter)
                reTweetHeader.visibility = View.GONE
                tweetHeader.visibility = View.VISIBLE
                origTweetDate.setText(tweet.date)
            }
        }
        // The body text is set in both branches.
        binding.text.setText(tweet.text)
    }
}
