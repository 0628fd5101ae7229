/*
 * A list of text tags, each bound to one TextView, with taps handed to the subclass through
 * onItemSelected. Replacing the items list redraws every row, and getItemId exposes each tag's own
 * id as the row id.
 */
package ai.sync.fullreport.person_details

import ai.sync.fullreport.databinding.TextviewTagBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.setSafeClickListener
import unnamed.sizeOrZero

abstract class TagsAdapter(val context: Context) : RecyclerView.Adapter<TagsAdapter.ViewHolder>() {

    class ViewHolder(val binding: TextviewTagBinding) : RecyclerView.ViewHolder(binding.root)

    class TagItem(@JvmField val id: Long, @JvmField val content: String)

    abstract fun onItemSelected(tagItem: TagItem)

    private val inflater = LayoutInflater.from(context)

    /**
     * Mutating the existing list in place does not notify; assign a new list to refresh.
     */
    var items: ArrayList<TagItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.sizeOrZero

    /**
     * RecyclerView relies on this id only when stable ids are enabled on the adapter; it requires
     * items to be non-null.
     */
    override fun getItemId(position: Int): Long = items!![position].id

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items!![position]
        holder.binding.textView.text = item.content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TextviewTagBinding.inflate(inflater, parent, false)).apply {
            itemView.setSafeClickListener {
                // Position is looked up at tap time; NO_POSITION means the row is no longer in the
                // adapter and the tap is dropped.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemSelected(items!![position])
            }
        }
    }

}
