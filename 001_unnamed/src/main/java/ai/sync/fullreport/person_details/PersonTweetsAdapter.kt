/*
 * A list of a person's tweet texts in which only the first row keeps the item layout's start
 * padding and every other row has zero start padding. The padding value is captured once from the
 * first inflated row and then reapplied on each bind. Taps are mapped back to the current list
 * entry and passed to onItemSelected.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.databinding.ActivityPersonDetailsTwitterListItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.setSafeClickListener
import unnamed.sizeOrZero

abstract class PersonTweetsAdapter(val context: Context) : RecyclerView.Adapter<PersonTweetsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ActivityPersonDetailsTwitterListItemBinding) : RecyclerView.ViewHolder(binding.root)

    class TweetItem(@JvmField val id: Long, @JvmField val content: String)

    abstract fun onItemSelected(tweetItem: TweetItem)

    private val inflater = LayoutInflater.from(context)

    /**
     * Int.MIN_VALUE marks "not yet captured"; it is replaced by the layout's start padding in
     * onCreateViewHolder.
     */
    private var sidePadding = Int.MIN_VALUE

    var items: ArrayList<TweetItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.sizeOrZero

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both cases are set on every bind because holders are recycled: with a layout start
        // padding of 16px, position 0 gets 16 and position 3 gets 0, even if that holder last
        // showed row 0.
        holder.itemView.setPaddingRelative(
            if (position == 0) sidePadding else 0, holder.itemView.paddingTop, holder.itemView.paddingEnd, holder.itemView.paddingBottom
        )

        val item = items!![position]
        holder.binding.textView.text = item.content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ActivityPersonDetailsTwitterListItemBinding.inflate(inflater, parent, false)).apply {
            // Creation always runs before a holder's first bind, so this reads the layout's
            // original padding before any bind has zeroed it.
            if (sidePadding == Int.MIN_VALUE) {
                sidePadding = itemView.paddingStart
            }
            itemView.setSafeClickListener {
                // A stale or removed row reports NO_POSITION and is ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemSelected(items!![position])
            }
        }
    }
}
