/*
 * Binds one news entry into a list row and reports a tap on the row to the listener as a news
 * click item. onBind sets up the row click first, then bindNews fills the site, date, title and
 * subtitle, and loads or clears the thumbnail. Every field that comes from a null value is hidden.
 */
package ai.sync.fullreport.organization.organization_details.adapters

import ai.sync.fullreport.R
import ai.sync.fullreport.common.ClickableItem
import ai.sync.fullreport.common.LogTag
import ai.sync.fullreport.databinding.ItemNewsBinding
import ai.sync.fullreport.person_details.entities.News
import android.net.Uri
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import unnamed.BindingListAdapter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import unnamed.Logger
import unnamed.OnItemClickListener
import unnamed.BoldTextUtils
import unnamed.setSafeClickListener

open class NewsAdapter(val listener: OnItemClickListener<ClickableItem>) :
    BindingListAdapter<News>() {

    override val bindingFactory = ItemNewsBinding::bind
    override val layoutId = R.layout.item_news

    override fun isForViewType(items: List<*>, position: Int) = items[position] is News

    override fun onBind(position: Int, item: News, viewHolder: BindingViewHolder) {
        viewHolder.itemView.setSafeClickListener { onNewsClicked(item) }
        viewHolder.withBinding<ItemNewsBinding> { bindNews(item, this) }
    }

    private fun bindNews(news: News, binding: ItemNewsBinding) {
        val host = Uri.parse(news.url).host?.replace("www.", "")
        Logger.log(LogTag.ORGANIZATION, { "onBind news url ${news.url} host $host" })

        // Visibility is set on every bind because rows are reused, and a hidden label may still
        // hold text from an earlier item.
        binding.site.isVisible = host != null
        host?.let { binding.site.text = it }

        val date = news.postedOnFormatted
        binding.date.isVisible = date != null
        // circle is nullable in the binding, so this separator is toggled only in layouts that
        // contain it, and it follows the date's visibility.
        binding.circle?.isVisible = date != null
        date?.let { binding.date.text = it }

        val title = news.title
        binding.description.isVisible = title != null
        title?.let { binding.description.text = it }

        val subTitle = news.subTitle
        binding.subTitle.isVisible = subTitle != null
        subTitle?.let {
            // When highlightedWords is null, an empty string is passed, so the subtitle is still
            // shown.
            binding.subTitle.text = BoldTextUtils.boldWithContext(
                it,
                news.highlightedWords ?: "",
                NEWS_HIGHLIGHTER_CONTEXT_SIZE
            )
        }

        if (news.image != null) {
            Glide.with(binding.image)
                .load(news.image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.image)
        } else {
            // Clearing cancels any load still pending for a reused row, and the drawable is nulled
            // so the previous item's picture does not remain.
            Glide.with(binding.image).clear(binding.image)
            binding.image.setImageDrawable(null)
        }
    }

    private fun onNewsClicked(news: News) {
        listener.onItemClicked(ClickableItem.NewsCI(news))
    }

    companion object {
        /**
         * This is the context size passed to boldWithContext for subtitles.
         */
        private const val NEWS_HIGHLIGHTER_CONTEXT_SIZE = 20
    }
}
