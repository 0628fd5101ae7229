package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R

/** A personal note row (title and date text); a tap goes to [listener]. */
class PersonalNoteDelegate(
    private val listener: OnItemClickListener<PersonalNoteItem2>,
) : AdapterDelegate2<RecyclerView.ViewHolder, Any> {

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is PersonalNoteItem2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_note, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, items: List<Any>, position: Int) {
        val item = items[position] as PersonalNoteItem2
        holder.itemView.findViewById<TextView>(R.id.content_text).text = item.title
        val time = holder.itemView.findViewById<TextView>(R.id.time_text)
        time.text = item.subtitle
        time.visibility = if (item.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { listener.onItemClicked(item) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, items: List<Any>, position: Int, payloads: List<Any?>) =
        onBindViewHolder(holder, items, position)

    override fun onRecycled(holder: RecyclerView.ViewHolder) {
        holder.itemView.setOnClickListener(null)
    }
}
