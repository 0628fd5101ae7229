package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of the assistant's disabled-contacts list: the contact's name and the number the assistant skips. */
class AssistantAdapter : AdapterDelegate<RecyclerView.ViewHolder, Any> {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, items: List<Any>, position: Int) {
        val contact = items[position] as DisabledContact
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = contact.name
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = contact.phone
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is DisabledContact

    override fun onRecycled(holder: RecyclerView.ViewHolder) = Unit
}
