/*
 * Shows news items in a RecyclerView, each with a title, description and an image loaded by
 * AvatarLoader, and passes taps to the subclass through onItemSelected. Assigning items refreshes
 * the whole list.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.databinding.ActivityPersonDetailsNewsListItemBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import unnamed.AvatarLoader
import unnamed.setRootSafeClick
import unnamed.sizeOrZero

abstract class PersonNewsAdapter(val context: Context) :
    RecyclerView.Adapter<PersonNewsAdapter.ViewHolder>() {

    class NewsItem(
        @JvmField val id: Long,
        @JvmField val title: String,
        @JvmField val desc: String,
        val imageUrl: String
    )

    var items: ArrayList<NewsItem>? = null
        set(value) {
            field = value
            // Every assignment, null included, redraws all rows; nothing compares old and new
            // items.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.sizeOrZero
    }

    private val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items!![position]

        holder.binding.titleTextView.text = item.title
        holder.binding.descriptionTextView.text = item.desc
        AvatarLoader.load(context, holder.binding.imageView, item.imageUrl, item.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            ActivityPersonDetailsNewsListItemBinding
                .inflate(inflater, parent, false)
        )

        // The position is read at tap time rather than at creation, so a recycled holder selects
        // the item it currently shows.
        holder.binding.setRootSafeClick {
            onItemSelected(items!![holder.adapterPosition])
        }

        return holder
    }

    abstract fun onItemSelected(newsItem: NewsItem)

    class ViewHolder(val binding: ActivityPersonDetailsNewsListItemBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )
}
