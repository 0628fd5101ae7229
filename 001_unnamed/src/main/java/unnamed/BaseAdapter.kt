package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R

/**
 * A list of selectable rows inflated from [layoutId]: each row shows the item's title, is marked
 * selected like its item, and reports a tap to [onClick].
 */
abstract class BaseAdapter<T : SelectableItem>(
    val items: List<T>,
    private val itemLayoutId: Int,
    open val onClick: (SelectableItem) -> Unit,
) : RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    fun getLayoutInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(getLayoutInflater(parent.context).inflate(itemLayoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.title
        holder.itemView.isSelected = item.isSelected
        holder.itemView.setOnClickListener { onClick(item) }
    }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = itemView.findViewById(R.id.textView)
    }
}
